/*
 * Suppresses hover tooltips in the creative inventory for the section filler item and creative
 * section markers. It cancels renderTooltip at its start when the hovered slot holds one of them;
 * other container screens and empty slots keep their normal tooltips.
 */
package com.brivalio.hollowmarch.mixin.client;

import com.brivalio.hollowmarch.core.registry.HMCreativeSections;
import com.brivalio.hollowmarch.core.registry.HMItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenTooltipMixin<T extends AbstractContainerMenu> {

    /**
     * Slot under the mouse as tracked by the screen; null when the cursor is over no slot.
     */
    @Shadow
    protected Slot hoveredSlot;

    @Inject(method = "renderTooltip", at = @At("HEAD"), cancellable = true)
    private void hollowmarch$cancelCreativeSectionTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        // Only apply to creative mode inventory screen, not any container screen
        if (!((Object) this instanceof CreativeModeInventoryScreen)) {
            return;
        }

        if (hoveredSlot == null) {
            return;
        }

        ItemStack stack = hoveredSlot.getItem();
        if (hollowmarch$isCreativeSectionStack(stack)) {
            // Cancelling at HEAD skips the whole tooltip render for this call, not just the item's
            // lines.
            ci.cancel();
        }
    }

    private static boolean hollowmarch$isCreativeSectionStack(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        Item item = stack.getItem();
        return item == HMItems.SECTION_FILLER.get() || HMCreativeSections.isMarker(item);
    }
}
