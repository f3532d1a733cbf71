/*
 * Tuning for the terrain check, decoded from data through CODEC. Every key is optional and falls
 * back to the value in DEFAULT. The normalized accessors clamp raw values to usable ranges, and
 * the check helper reads them instead of the raw fields.
 */
package com.brivalio.hollowmarch.common.worldgen.generation;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record TerrainCheckSettings(
        int sampleRadius,
        int sampleGrid,
        int maxHeightDifference,
        int maxCenterDifference,
        boolean searchNearby,
        int nearbySearchRadius,
        boolean avoidWater,
        int waterCheckRadius,
        int maxWaterBlocks,
        int waterSampleRings
) {
    /**
     * Defaults sample at 24 blocks, allow a spread of 8 and a center deviation of 5, and leave
     * nearby search and water avoidance off.
     */
    public static final TerrainCheckSettings DEFAULT = new TerrainCheckSettings(
            24,
            3,
            8,
            5,
            false,
            0,
            false,
            0,
            999,
            3
    );

    /**
     * Each key falls back independently, so a data file may override a single setting and keep the
     * rest.
     */
    public static final Codec<TerrainCheckSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("sample_radius", DEFAULT.sampleRadius())
                    .forGetter(TerrainCheckSettings::sampleRadius),
            Codec.INT.optionalFieldOf("sample_grid", DEFAULT.sampleGrid())
                    .forGetter(TerrainCheckSettings::sampleGrid),
            Codec.INT.optionalFieldOf("max_height_difference", DEFAULT.maxHeightDifference())
                    .forGetter(TerrainCheckSettings::maxHeightDifference),
            Codec.INT.optionalFieldOf("max_center_difference", DEFAULT.maxCenterDifference())
                    .forGetter(TerrainCheckSettings::maxCenterDifference),
            Codec.BOOL.optionalFieldOf("search_nearby", DEFAULT.searchNearby())
                    .forGetter(TerrainCheckSettings::searchNearby),
            Codec.INT.optionalFieldOf("nearby_search_radius", DEFAULT.nearbySearchRadius())
                    .forGetter(TerrainCheckSettings::nearbySearchRadius),
            Codec.BOOL.optionalFieldOf("avoid_water", DEFAULT.avoidWater())
                    .forGetter(TerrainCheckSettings::avoidWater),
            Codec.INT.optionalFieldOf("water_check_radius", DEFAULT.waterCheckRadius())
                    .forGetter(TerrainCheckSettings::waterCheckRadius),
            Codec.INT.optionalFieldOf("max_water_blocks", DEFAULT.maxWaterBlocks())
                    .forGetter(TerrainCheckSettings::maxWaterBlocks),
            Codec.INT.optionalFieldOf("water_sample_rings", DEFAULT.waterSampleRings())
                    .forGetter(TerrainCheckSettings::waterSampleRings)
    ).apply(instance, TerrainCheckSettings::new));

    /**
     * Zero or negative values become 1, so the samples stay off the center column.
     */
    public int normalizedSampleRadius() {
        return Math.max(1, sampleRadius);
    }

    /**
     * Negative values become 0, which makes the water count return 0 and disables water rejection.
     */
    public int normalizedWaterCheckRadius() {
        return Math.max(0, waterCheckRadius);
    }

    public int normalizedWaterSampleRings() {
        int radius = normalizedWaterCheckRadius();

        if (radius <= 0) {
            return 0;
        }

        // Rings are capped at the radius and at 6, and at least one is kept; with 3 rings and
        // radius 24 this gives 3, with 10 rings it gives 6, and with 5 rings and radius 2 it gives
        // 2. At most 6 rings means at most 49 columns are counted, so max_water_blocks must be
        // below that for water to cause a rejection.
        return Math.max(1, Math.min(waterSampleRings, Math.min(radius, 6)));
    }
}
