// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.isAir()),
        WORLD_SURFACE(s -> !s.isAir()),
        OCEAN_FLOOR_WG(s -> !s.getCollisionShape(null, null).isEmpty()),
        OCEAN_FLOOR(s -> !s.getCollisionShape(null, null).isEmpty()),
        MOTION_BLOCKING(s -> !s.getCollisionShape(null, null).isEmpty() || !s.getFluidState().isEmpty()),
        /**
         * Leaves count as blocking here, unlike the game's type of this name, which skips them.
         */
        MOTION_BLOCKING_NO_LEAVES(s -> !s.getCollisionShape(null, null).isEmpty() || !s.getFluidState().isEmpty());

        public static final Codec<Types> CODEC = Codec.STRING.comapFlatMap(Types::byName, t -> t.name());

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) {
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> isOpaque() { return isOpaque; }

        private static DataResult<Types> byName(String name) {
            try {
                return DataResult.success(valueOf(name.toUpperCase(Locale.ROOT)));
            } catch (IllegalArgumentException e) {
                return DataResult.error(() -> "Unknown heightmap type: " + name);
            }
        }
    }
}
