/*
 * Blocks all click handling in the creative inventory on slots holding the section filler item or
 * a creative section marker, so those entries cannot be picked up or moved.
 */
package com.brivalio.hollowmarch.mixin.client;

import com.brivalio.hollowmarch.core.registry.HMCreativeSections;
import com.brivalio.hollowmarch.core.registry.HMItems;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class CreativeModeInventoryScreenMixin {

    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
    private void hollowmarch$cancelCreativeSectionClick(@Nullable Slot slot, int slotId, int mouseButton, ClickType clickType, CallbackInfo ci) {
        // Clicks that hit no slot pass through untouched.
        if (slot == null) {
            return;
        }

        if (isCreativeSectionStack(slot.getItem())) {
            ci.cancel();
        }
    }

    /**
     * Same check as the tooltip mixin's helper, so keep the two in sync; empty stacks never match,
     * which leaves ordinary empty slots clickable.
     */
    private static boolean isCreativeSectionStack(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        Item item = stack.getItem();
        return item == HMItems.SECTION_FILLER.get() || HMCreativeSections.isMarker(item);
    }
}
