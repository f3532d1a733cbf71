// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
