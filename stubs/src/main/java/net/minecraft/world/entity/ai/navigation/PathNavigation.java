// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    private boolean moving;

    public void stop() { moving = false; }

    /**
     * Nothing sets moving, so this is always true here.
     */
    public boolean isDone() { return !moving; }
}
