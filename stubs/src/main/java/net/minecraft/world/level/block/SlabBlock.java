// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> TYPE = EnumProperty.create("type", SlabType.class);

    public SlabBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(TYPE, SlabType.BOTTOM));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only TYPE is declared; Minecraft's slab also has a waterlogged property.
        builder.add(TYPE);
    }

    @Override
    public boolean isFaceSturdy(BlockState state, Direction face) {
        SlabType type = state.getValue(TYPE);
        return type == SlabType.DOUBLE || face == Direction.UP && type == SlabType.TOP || face == Direction.DOWN && type == SlabType.BOTTOM;
    }
}
