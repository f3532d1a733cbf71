// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

/** A point of interest: the block states that are one, how many may claim it, and from how far. */
public record PoiType(Set<BlockState> matchingStates, int maxTickets, int validRange) {
    public boolean is(BlockState state) { return matchingStates.contains(state); }
}
