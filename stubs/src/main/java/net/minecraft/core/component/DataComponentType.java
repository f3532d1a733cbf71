// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

/** A named kind of data an item stack may carry. */
public record DataComponentType<T>(String name) {
}
