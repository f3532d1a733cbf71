// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    private NbtUtils() {
    }

    public static IntArrayTag createUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public static UUID loadUUID(Tag tag) {
        int[] ints = ((IntArrayTag) tag).getAsIntArray();
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        CompoundTag properties = new CompoundTag();
        state.getValues().forEach((property, value) -> properties.putString(property.getName(), String.valueOf(value)));
        tag.put("Properties", properties);
        return tag;
    }

    public static BlockState readBlockState(HolderLookup<Block> blocks, CompoundTag tag) {
        Optional<Holder.Reference<Block>> block = blocks.get(ResourceKey.create(Registries.BLOCK, ResourceLocation.parse(tag.getString("Name"))));
        if (block.isEmpty()) return Blocks.AIR.defaultBlockState();
        // Only a state whose whole property set equals the stored one is picked, else the default
        // state; the game starts from the default state and applies each stored property it
        // recognizes.
        for (BlockState state : block.get().value().getStateDefinition().getPossibleStates()) {
            if (writeBlockState(state).getCompound("Properties").equals(tag.getCompound("Properties"))) return state;
        }
        return block.get().value().defaultBlockState();
    }
}
