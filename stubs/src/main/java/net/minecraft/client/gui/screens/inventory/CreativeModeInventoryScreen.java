// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    /**
     * Empty here; Minecraft handles clicks on creative slots.
     */
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType type) {
    }
}
