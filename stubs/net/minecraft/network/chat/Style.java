// Stand-in for the game's Style.
package net.minecraft.network.chat;

import java.util.Locale;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean bold) {
    public static final Style EMPTY = new Style(null, false);

    public Style withColor(ChatFormatting color) {
        return new Style(color, bold);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold);
    }

    public Style applyFormat(ChatFormatting format) {
        if (format.isColor()) {
            return withColor(format);
        }
        // Only color and bold take effect here, whereas the game's Style also handles italic,
        // underline, strikethrough and reset.
        return format == ChatFormatting.BOLD ? withBold(true) : this;
    }

    @Override
    public String toString() {
        String text = (color == null ? "" : color.name().toLowerCase(Locale.ROOT)) + (bold ? " bold" : "");
        return text.isEmpty() ? "" : "{" + text.trim() + "}";
    }
}
