// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    TOP, BOTTOM, DOUBLE;

    public String getSerializedName() { return name().toLowerCase(java.util.Locale.ROOT); }
}
