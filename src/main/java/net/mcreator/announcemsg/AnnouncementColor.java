/*
 * Maps each colour name accepted by the commands to both a chat formatting, used for chat
 * messages, and a packed 0xRRGGBB value sent with titles. fromString resolves user input and names
 * supplies the ids for tab-completion.
 */
package net.mcreator.announcemsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;

public enum AnnouncementColor {
    WHITE("white", ChatFormatting.WHITE, 0xFFFFFF),
    BLACK("black", ChatFormatting.BLACK, 0x000000),
    GRAY("gray", ChatFormatting.GRAY, 0xAAAAAA),
    DARK_GRAY("dark_gray", ChatFormatting.DARK_GRAY, 0x555555),
    RED("red", ChatFormatting.RED, 0xFF5555),
    DARK_RED("dark_red", ChatFormatting.DARK_RED, 0xAA0000),
    GOLD("gold", ChatFormatting.GOLD, 0xFFAA00),
    YELLOW("yellow", ChatFormatting.YELLOW, 0xFFFF55),
    GREEN("green", ChatFormatting.GREEN, 0x55FF55),
    DARK_GREEN("dark_green", ChatFormatting.DARK_GREEN, 0x00AA00),
    AQUA("aqua", ChatFormatting.AQUA, 0x55FFFF),
    DARK_AQUA("dark_aqua", ChatFormatting.DARK_AQUA, 0x00AAAA),
    BLUE("blue", ChatFormatting.BLUE, 0x5555FF),
    DARK_BLUE("dark_blue", ChatFormatting.DARK_BLUE, 0x0000AA),
    LIGHT_PURPLE("light_purple", ChatFormatting.LIGHT_PURPLE, 0xFF55FF),
    DARK_PURPLE("dark_purple", ChatFormatting.DARK_PURPLE, 0xAA00AA);

    /**
     * Lower-case key matched by fromString and offered as a suggestion.
     */
    private final String id;
    private final ChatFormatting formatting;
    private final int rgb;

    AnnouncementColor(String id, ChatFormatting formatting, int rgb) {
        this.id = id;
        this.formatting = formatting;
        this.rgb = rgb;
    }

    public String id() {
        return this.id;
    }

    public ChatFormatting formatting() {
        return this.formatting;
    }

    public int rgb() {
        return this.rgb;
    }

    /**
     * Input is trimmed and lower-cased with Locale.ROOT before matching, so " Dark_Red " gives
     * DARK_RED; null or any unmatched value gives WHITE instead of an error.
     */
    public static AnnouncementColor fromString(String value) {
        if (value == null) {
            return WHITE;
        }

        String normalized = value.trim().toLowerCase(Locale.ROOT);
        for (AnnouncementColor color : values()) {
            if (color.id.equals(normalized)) {
                return color;
            }
        }
        return WHITE;
    }

    /**
     * Builds a new list of ids in declaration order on each call, starting with white.
     */
    public static List<String> names() {
        List<String> names = new ArrayList<>();
        for (AnnouncementColor color : values()) {
            names.add(color.id);
        }
        return names;
    }
}
