// Stand-in for Minecraft 1.21.1.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
}
