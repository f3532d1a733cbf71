/*
 * Mixin accessor exposing a container screen's protected leftPos and topPos, the GUI's top-left
 * corner, to code that casts a screen to this interface.
 */
package com.brivalio.hollowmarch.mixin.client;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("leftPos")
    int hollowmarch$getLeftPos();

    @Accessor("topPos")
    int hollowmarch$getTopPos();
}
