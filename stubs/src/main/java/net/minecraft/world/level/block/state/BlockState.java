// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.ItemAbility;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public Block getBlock() { return owner; }

    public boolean is(Block block) { return owner == block; }

    public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }

    public boolean isAir() { return owner.isAir(); }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return owner.properties.destroyTime; }

    public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " of " + owner);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return owner.getStateDefinition().lookup(changed);
    }

    public FluidState getFluidState() { return owner.getFluidState(this); }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Every colliding block gets a full cube and every other block gets none, rather than its
        // own shape, so a carpet or slab collides as a whole block.
        return owner.hasCollision() ? Shapes.block() : Shapes.empty();
    }

    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction face) { return owner.isFaceSturdy(this, face); }

    public BlockState getToolModifiedState(UseOnContext context, ItemAbility ability, boolean simulate) {
        return owner.getToolModifiedState(this, context, ability, simulate);
    }

    @Override
    public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
