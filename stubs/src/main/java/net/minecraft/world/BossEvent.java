// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component name;
    protected float progress;
    protected final BossBarColor color;
    protected final BossBarOverlay overlay;

    /**
     * Unlike Minecraft, takes no UUID and leaves progress at 0, not 1.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    public void setName(Component name) { this.name = name; }

    public void setProgress(float progress) { this.progress = progress; }

    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
    }

    public enum BossBarOverlay {
        PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
    }
}
