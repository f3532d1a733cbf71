// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Events here carry a name instead of the game's notification radius.
 */
public record GameEvent(String name) {
    public static final Holder<GameEvent> BLOCK_CHANGE = Holder.direct(new GameEvent("block_change"));
    public static final Holder<GameEvent> ELYTRA_GLIDE = Holder.direct(new GameEvent("elytra_glide"));

    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context of(Entity entity, BlockState state) { return new Context(entity, state); }
    }
}
