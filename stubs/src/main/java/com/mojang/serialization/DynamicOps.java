// Stand-in for DataFixerUpper: a small working replacement that decodes JSON through gson.
package com.mojang.serialization;

/** Marker for a data format; only JsonOps exists here. */
public interface DynamicOps<T> {
}
