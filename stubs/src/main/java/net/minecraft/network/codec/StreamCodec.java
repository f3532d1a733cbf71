// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    static <B, V> StreamCodec<B, V> unit(V value) { return buffer -> value; }
}
