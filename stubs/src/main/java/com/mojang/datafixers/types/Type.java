// Stand-in for DataFixerUpper: the data-fixer type a block entity type may name; the stand-in uses none.
package com.mojang.datafixers.types;

public interface Type<A> {
}
