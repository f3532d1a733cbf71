// Stand-in for Minecraft 1.21.1: plain state, only the members the mod and the stand-in host call.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

/** The client's container screen; the mixins target it and the stand-in draws nothing. */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;

    protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
}
