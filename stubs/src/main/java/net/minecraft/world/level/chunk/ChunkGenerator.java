// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Unlike the game's abstract generator, each column here is stone up to its ground height, water
 * up to its water height and air above, and setColumn overrides one column's heights.
 */
public class ChunkGenerator {
    private final int groundY;
    private final int waterY;
    private final Map<Long, int[]> columns = new HashMap<>();

    public ChunkGenerator(int groundY, int waterY) {
        this.groundY = groundY;
        this.waterY = waterY;
    }

    public ChunkGenerator setColumn(int x, int z, int groundY, int waterY) {
        columns.put(((long) x << 32) | (z & 0xFFFFFFFFL), new int[]{groundY, waterY});
        return this;
    }

    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        int[] tops = columns.getOrDefault(((long) x << 32) | (z & 0xFFFFFFFFL), new int[]{groundY, waterY});
        BlockState[] states = new BlockState[level.getHeight()];
        for (int i = 0; i < states.length; i++) {
            int y = level.getMinBuildHeight() + i;
            states[i] = (y <= tops[0] ? Blocks.STONE : y <= tops[1] ? Blocks.WATER : Blocks.AIR).defaultBlockState();
        }
        return new NoiseColumn(level.getMinBuildHeight(), states);
    }

    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        NoiseColumn column = getBaseColumn(x, z, level, random);
        for (int y = level.getMaxBuildHeight() - 1; y >= level.getMinBuildHeight(); y--) {
            if (type.isOpaque().test(column.getBlock(y))) {
                return y + 1;
            }
        }
        return level.getMinBuildHeight();
    }

    public int getFirstOccupiedHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return getBaseHeight(x, z, type, level, random) - 1;
    }
}
