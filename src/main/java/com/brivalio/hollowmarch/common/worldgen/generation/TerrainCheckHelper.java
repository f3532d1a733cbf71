/*
 * Validates a structure's placement site from world-generation heightmaps before anything is
 * placed. checkTerrain samples surface heights at the center and eight points around it, then
 * optionally counts likely water columns on rings out to a water radius, and returns the
 * measurements with a failure reason. findNearbyValidPositionFast reruns that check at eight
 * shifted positions and keeps the flattest one that passes. All sampling goes through heightAt, so
 * the results depend only on X and Z and the generator's noise state, never on placed blocks.
 */
package com.brivalio.hollowmarch.common.worldgen.generation;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class TerrainCheckHelper {
    private TerrainCheckHelper() {
    }

    /**
     * Rejects on slope before checking water, so water sampling only runs for sites that are flat
     * enough.
     */
    public static TerrainCheckResult checkTerrain(Structure.GenerationContext context, BlockPos center, TerrainCheckSettings settings) {
        // The radius is at least 1, so the eight samples never fall on the center column itself.
        int radius = settings.normalizedSampleRadius();

        int centerY = heightAt(context, center.getX(), center.getZ(), Heightmap.Types.WORLD_SURFACE_WG);

        int minY = centerY;
        int maxY = centerY;
        // heightDifference is the spread over all nine samples, while maxCenterDifference is the
        // largest single deviation from the center; both are checked.
        int maxCenterDifference = 0;

        for (int[] offset : terrainOffsets(radius)) {
            int x = center.getX() + offset[0];
            int z = center.getZ() + offset[1];

            int y = heightAt(context, x, z, Heightmap.Types.WORLD_SURFACE_WG);

            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            // Example: center 70 with samples from 66 to 74 gives a spread of 8 and a center
            // deviation of 4, which passes the defaults of 8 and 5 because the comparisons are
            // strictly greater.
            maxCenterDifference = Math.max(maxCenterDifference, Math.abs(y - centerY));
        }

        int heightDifference = maxY - minY;

        if (heightDifference > settings.maxHeightDifference() || maxCenterDifference > settings.maxCenterDifference()) {
            return TerrainCheckResult.failed(
                    TerrainCheckFailure.BAD_TERRAIN,
                    minY,
                    maxY,
                    centerY,
                    heightDifference,
                    maxCenterDifference
            );
        }

        if (settings.avoidWater()) {
            // Passing max+1 as the stop count lets counting end as soon as the limit is exceeded,
            // since further columns cannot change the outcome.
            int waterColumns = countSurfaceWaterColumns(
                    context,
                    center,
                    settings.normalizedWaterCheckRadius(),
                    settings.normalizedWaterSampleRings(),
                    settings.maxWaterBlocks() + 1
            );

            if (waterColumns > settings.maxWaterBlocks()) {
                return TerrainCheckResult.failed(
                        TerrainCheckFailure.TOO_MUCH_WATER,
                        minY,
                        maxY,
                        centerY,
                        heightDifference,
                        maxCenterDifference
                );
            }
        }

        // Even a failed result carries the measured heights, so callers can log or compare it.
        return TerrainCheckResult.valid(
                minY,
                maxY,
                centerY,
                heightDifference,
                maxCenterDifference
        );
    }

    /**
     * Schätzt Wasser um das Zentrum herum grob über Heightmaps.
     */
    private static int countSurfaceWaterColumns(
            Structure.GenerationContext context,
            BlockPos center,
            int radius,
            int rings,
            int stopAfter
    ) {
        // A zero radius or zero rings disables the water check entirely, reporting no water.
        if (radius <= 0 || rings <= 0) {
            return 0;
        }

        int waterColumns = 0;

        // The center column is counted first, so a site on water can hit the limit before any ring
        // is sampled.
        if (isLikelyWaterColumn(context, center.getX(), center.getZ())) {
            waterColumns++;

            if (waterColumns >= stopAfter) {
                return waterColumns;
            }
        }

        for (int ring = 1; ring <= rings; ring++) {
            // Rings are spread evenly out to the radius; with radius 24 and 3 rings they sit at 8,
            // 16 and 24, and with radius 5 they sit at 2, 3 and 5 after rounding.
            int ringRadius = Math.round((float) radius * ring / rings);
            // Keeps a ring from collapsing onto the already-counted center when the rounded radius
            // would be 0.
            ringRadius = Math.max(1, ringRadius);

            for (int[] offset : ringOffsets(ringRadius)) {
                int x = center.getX() + offset[0];
                int z = center.getZ() + offset[1];

                if (isLikelyWaterColumn(context, x, z)) {
                    waterColumns++;

                    if (waterColumns >= stopAfter) {
                        return waterColumns;
                    }
                }
            }
        }

        return waterColumns;
    }

    /**
     * Returns empty when search is disabled, the radius is not positive, or none of the eight
     * shifted candidates passes; the original position is not checked again here.
     */
    public static Optional<BlockPos> findNearbyValidPositionFast(
            Structure.GenerationContext context,
            BlockPos original,
            TerrainCheckSettings settings
    ) {
        if (!settings.searchNearby()) {
            return Optional.empty();
        }

        int radius = Math.max(0, settings.nearbySearchRadius());

        if (radius <= 0) {
            return Optional.empty();
        }

        BlockPos bestPos = null;
        int bestScore = Integer.MAX_VALUE;

        for (int[] offset : nearbyOffsets(radius)) {
            // The candidate keeps the original Y, which the check ignores because it only uses X
            // and Z.
            BlockPos candidate = new BlockPos(
                    original.getX() + offset[0],
                    original.getY(),
                    original.getZ() + offset[1]
            );

            TerrainCheckResult result = checkTerrain(context, candidate, settings);

            if (result.valid()) {
                // Lower means flatter; a strict comparison keeps the earliest candidate in offset
                // order on a tie.
                int score = result.heightDifference() + result.centerDifference();

                if (score < bestScore) {
                    bestScore = score;
                    bestPos = candidate;
                }
            }
        }

        return Optional.ofNullable(bestPos);
    }

    private static int[][] nearbyOffsets(int radius) {
        return new int[][]{
                {radius, 0},
                {-radius, 0},
                {0, radius},
                {0, -radius},
                {radius, radius},
                {radius, -radius},
                {-radius, radius},
                {-radius, -radius}
        };
    }

    /**
     * WORLD_SURFACE_WG stops at fluids but OCEAN_FLOOR_WG skips them, so a gap between the two
     * indicates liquid over the floor.
     */
    private static boolean isLikelyWaterColumn(Structure.GenerationContext context, int x, int z) {
        int worldSurfaceY = heightAt(context, x, z, Heightmap.Types.WORLD_SURFACE_WG);
        int oceanFloorY = heightAt(context, x, z, Heightmap.Types.OCEAN_FLOOR_WG);

        // Requires more than one block of gap; surface 64 over floor 62 counts, but surface 63
        // over floor 62 does not.
        return worldSurfaceY > oceanFloorY + 1;
    }

    private static int heightAt(
            Structure.GenerationContext context,
            int x,
            int z,
            Heightmap.Types heightmapType
    ) {
        return context.chunkGenerator().getFirstOccupiedHeight(
                x,
                z,
                heightmapType,
                context.heightAccessor(),
                context.randomState()
        );
    }

    private static int[][] terrainOffsets(int radius) {
        return new int[][]{
                {radius, 0},
                {-radius, 0},
                {0, radius},
                {0, -radius},
                {radius, radius},
                {radius, -radius},
                {-radius, radius},
                {-radius, -radius}
        };
    }

    private static int[][] ringOffsets(int radius) {
        return new int[][]{
                {radius, 0},
                {-radius, 0},
                {0, radius},
                {0, -radius},
                {radius, radius},
                {radius, -radius},
                {-radius, radius},
                {-radius, -radius}
        };
    }
}
