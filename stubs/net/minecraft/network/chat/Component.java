// Stand-in for the game's Component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    String getString();

    Style getStyle();
}
