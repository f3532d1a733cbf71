/*
 * Immutable outcome of one terrain check: the failure reason plus the heights measured. Passing
 * and failing sites carry the same data, so they can be scored or logged alike.
 */
package com.brivalio.hollowmarch.common.worldgen.generation;

public record TerrainCheckResult(
        TerrainCheckFailure failure,
        int minY,
        int maxY,
        int centerY,
        int heightDifference,
        int centerDifference
) {
    public static TerrainCheckResult valid(int minY, int maxY, int centerY, int heightDifference, int centerDifference) {
        return new TerrainCheckResult(
                TerrainCheckFailure.NONE,
                minY,
                maxY,
                centerY,
                heightDifference,
                centerDifference
        );
    }

    /**
     * The reason is not checked, so passing NONE here yields a result that reports as valid.
     */
    public static TerrainCheckResult failed(
            TerrainCheckFailure failure,
            int minY,
            int maxY,
            int centerY,
            int heightDifference,
            int centerDifference
    ) {
        return new TerrainCheckResult(
                failure,
                minY,
                maxY,
                centerY,
                heightDifference,
                centerDifference
        );
    }

    /**
     * Validity depends only on the failure reason, not on the stored heights.
     */
    public boolean valid() {
        return failure == TerrainCheckFailure.NONE;
    }
}
