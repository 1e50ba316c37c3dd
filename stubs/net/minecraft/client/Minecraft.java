// Stand-in for the game's client: its local player, window and font.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /**
     * Null while logged out.
     */
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public static class LocalPlayer {
    }

    public static class Window {
        /**
         * Fixed 480 by 270; the game's window tracks real size.
         */
        public int m_85445_() {
            return 480;
        }

        public int m_85446_() {
            return 270;
        }
    }

    /**
     * Every character is 6 pixels wide, 7 when bold.
     */
    public static class Font {
        public int m_92852_(Component text) {
            return text.getString().length() * (text.getStyle().bold() ? 7 : 6);
        }
    }
}
