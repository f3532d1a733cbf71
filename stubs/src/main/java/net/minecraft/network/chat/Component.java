// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public interface Component {
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, false, Arrays.asList(args), null);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, true, List.of(), null);
    }

    String getString();
}
