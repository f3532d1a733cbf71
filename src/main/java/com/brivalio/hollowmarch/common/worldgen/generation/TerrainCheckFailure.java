/*
 * Reason a terrain check rejected a site; NONE means it passed.
 */
package com.brivalio.hollowmarch.common.worldgen.generation;

public enum TerrainCheckFailure {
    NONE,
    BAD_TERRAIN,
    TOO_MUCH_WATER
}
