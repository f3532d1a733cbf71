// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
    public boolean mayfly;
}
