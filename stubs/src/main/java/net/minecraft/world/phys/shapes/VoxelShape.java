// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    static final VoxelShape EMPTY = new VoxelShape();
    static final VoxelShape BLOCK = new VoxelShape();

    private VoxelShape() {}

    public boolean isEmpty() { return this == EMPTY; }
}
