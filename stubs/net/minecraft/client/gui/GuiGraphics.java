// Stand-in for the game's GuiGraphics: it records each string drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public int m_280614_(Minecraft.Font font, Component text, int x, int y, int color, boolean dropShadow) {
        float[] last = pose.last();
        drawn.add(new Drawn(text.getString(), last[0] + last[2] * x, last[1] + last[3] * y, last[2], color));
        return x + font.m_92852_(text);
    }

    public record Drawn(String text, float x, float y, float scale, int color) {
        @Override
        public String toString() {
            return String.format("\"%s\" at %.1f,%.1f scale %.2f argb %08x", text, x, y, scale, color);
        }
    }
}
