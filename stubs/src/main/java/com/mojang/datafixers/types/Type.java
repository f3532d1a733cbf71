// Stand-in for DataFixerUpper: decodes JSON through gson.
package com.mojang.datafixers.types;

public interface Type<A> {
}
