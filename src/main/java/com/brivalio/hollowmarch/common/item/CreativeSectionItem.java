/*
 * Defines an item with no behavior beyond a plain Item built from the given properties.
 */
package com.brivalio.hollowmarch.common.item;

import net.minecraft.world.item.Item;

public class CreativeSectionItem extends Item {
    public CreativeSectionItem(Properties properties) {
        super(properties);
    }
}
