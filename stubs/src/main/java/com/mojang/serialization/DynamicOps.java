// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

/** Marker for a data format; only JsonOps exists here. */
public interface DynamicOps<T> {
}
