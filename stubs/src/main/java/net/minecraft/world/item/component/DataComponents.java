// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.item.component;

import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents {
    public static final DataComponentType<PotionContents> POTION_CONTENTS = new DataComponentType<>("potion_contents");

    private DataComponents() {}
}
