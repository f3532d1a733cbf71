// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    /**
     * Both arguments are ignored.
     */
    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {
    }
}
