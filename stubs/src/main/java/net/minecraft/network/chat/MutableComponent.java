// Stand-in for Minecraft 1.21.1.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private final boolean literal;
    private final List<Object> args;
    private ChatFormatting style;

    MutableComponent(String text, boolean literal, List<Object> args, ChatFormatting style) {
        this.text = text;
        this.literal = literal;
        this.args = args;
        this.style = style;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public String getString() {
        // A translatable with arguments gives its key plus the argument list here; the game fills
        // the arguments into the translated text.
        return literal || args.isEmpty() ? text : text + args;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && text.equals(c.text) && literal == c.literal
                && args.equals(c.args) && style == c.style;
    }

    @Override
    public int hashCode() { return Objects.hash(text, args, style); }

    @Override
    public String toString() { return (style == null ? "" : style + " ") + getString(); }
}
