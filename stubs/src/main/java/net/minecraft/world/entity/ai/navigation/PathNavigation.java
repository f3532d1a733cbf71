// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.navigation;

/** The stand-in never plans a path, so a mob's navigation is always done. */
public class PathNavigation {
    private boolean moving;

    public void stop() { moving = false; }

    public boolean isDone() { return !moving; }
}
