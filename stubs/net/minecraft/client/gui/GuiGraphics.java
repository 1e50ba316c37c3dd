// Stand-in for the game's GuiGraphics: it records each string drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /**
     * Each string drawn, with where its top left corner lands on screen, its scale and its ARGB colour.
     */
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280614_(Minecraft.Font font, Component text, int x, int y, int color, boolean dropShadow) {
        float[] last = pose.last();
        drawn.add(String.format("\"%s\" at %.1f,%.1f scale %.2f argb %08x", text.getString(), last[0] + last[2] * x,
            last[1] + last[3] * y, last[2], color));
        return x + font.m_92852_(text);
    }
}
