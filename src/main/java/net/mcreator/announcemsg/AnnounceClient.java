/*
 * Keeps one client-side title announcement in static fields and draws it over the HUD until a
 * countdown runs out. A received packet calls showTitle, which overwrites any title still on
 * screen and restarts the countdown at TOTAL_TICKS. The client tick handler lowers the countdown
 * by one per tick, and the GUI render handler reads the same fields each frame, fading the text
 * during the last FADE_OUT_TICKS ticks. Logging out clears the state so nothing carries into the
 * next session.
 */
package net.mcreator.announcemsg;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class AnnounceClient {
    private static final int STAY_TICKS = 90;
    private static final int FADE_OUT_TICKS = 10;
    /**
     * 100 ticks in all: 90 at full opacity, then 10 of fade.
     */
    private static final int TOTAL_TICKS = STAY_TICKS + FADE_OUT_TICKS;

    private static String currentTitle = "";
    private static String currentSubtitle = "";
    private static boolean currentBold = false;
    private static int currentRgb = 0xFFFFFF;
    private static float currentScale = 1.0f;
    /**
     * Zero means nothing is shown; the render handler also skips drawing while currentTitle is
     * empty, even if a subtitle is set.
     */
    private static int ticksRemaining = 0;

    static {
        // Loading this class registers the network message; AnnounceNetwork.register ignores
        // repeat calls, so the same call in AnnounceManager does no harm.
        AnnounceNetwork.register();
    }

    private AnnounceClient() {
    }

    /**
     * Null text is stored as an empty string so later isEmpty checks never meet null; scale is
     * stored as given, with no clamping here.
     */
    public static void showTitle(String title, String subtitle, boolean bold, int rgb, float scale) {
        currentTitle = title == null ? "" : title;
        currentSubtitle = subtitle == null ? "" : subtitle;
        currentBold = bold;
        currentRgb = rgb;
        currentScale = scale;
        ticksRemaining = TOTAL_TICKS;
    }

    @Mod.EventBusSubscriber(modid = "announcemsg", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase counts, so each client tick lowers the timer once rather than
            // twice.
            if (event.phase != TickEvent.Phase.END) {
                return;
            }

            Minecraft mc = Minecraft.m_91087_();
            // While mc.f_91074_ is null the countdown pauses, holding the remaining time.
            if (mc.f_91074_ == null) {
                return;
            }

            if (ticksRemaining > 0) {
                ticksRemaining--;
            }
        }

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            if (ticksRemaining <= 0 || currentTitle.isEmpty()) {
                return;
            }

            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) {
                return;
            }

            GuiGraphics guiGraphics = event.getGuiGraphics();
            PoseStack pose = guiGraphics.m_280168_();

            Component titleComponent = currentBold
                ? Component.m_237113_(currentTitle).m_130940_(ChatFormatting.BOLD)
                : Component.m_237113_(currentTitle);
            Component subtitleComponent = currentBold
                ? Component.m_237113_(currentSubtitle).m_130940_(ChatFormatting.BOLD)
                : Component.m_237113_(currentSubtitle);

            int alpha = getAlpha();
            // Alpha goes in the top byte and the low 24 bits keep the colour, e.g. rgb 0xFF5555 at
            // alpha 127 gives 0x7FFF5555.
            int color = (alpha << 24) | (currentRgb & 0xFFFFFF);

            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();

            int titleWidth = mc.f_91062_.m_92852_(titleComponent);
            int subtitleWidth = mc.f_91062_.m_92852_(subtitleComponent);

            // The subtitle is drawn at 60% of the title scale, but never below 0.5: scale 1.0
            // gives 0.6, scale 5.0 gives 3.0.
            float subScale = Math.max(0.5f, currentScale * 0.6f);

            pose.m_85836_();
            // Both lines are anchored at half the screen width and a third of its height; widths
            // are measured unscaled, so the -width/2 offset inside the scaled space keeps each
            // line centred at any scale.
            pose.m_252880_(screenWidth / 2f, screenHeight / 3f, 0);
            pose.m_85841_(currentScale, currentScale, 1.0f);
            guiGraphics.m_280614_(mc.f_91062_, titleComponent, -titleWidth / 2, 0, color, true);
            pose.m_85849_();

            if (!currentSubtitle.isEmpty()) {
                pose.m_85836_();
                // The subtitle sits 12 units times the title scale below the title anchor, so the
                // gap grows with the title: 12 at scale 1, 60 at scale 5.
                pose.m_252880_(screenWidth / 2f, screenHeight / 3f + 12f * currentScale, 0);
                pose.m_85841_(subScale, subScale, 1.0f);
                guiGraphics.m_280614_(mc.f_91062_, subtitleComponent, -subtitleWidth / 2, 0, color, true);
                pose.m_85849_();
            }
        }

        private static int getAlpha() {
            // For a 100-tick title this returns 255 for the first 90 ticks; after that alpha is
            // ticksRemaining / 10 * 255 truncated, e.g. 5 gives 127 and 1 gives 25.
            if (ticksRemaining > FADE_OUT_TICKS) {
                return 255;
            }
            // Linear fade over the last FADE_OUT_TICKS ticks
            return Math.min(255, Math.max(0, (int) ((ticksRemaining / (float) FADE_OUT_TICKS) * 255.0f)));
        }

        @SubscribeEvent
        public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            // Resets every field to its declared default so a title still counting down is not
            // shown after reconnecting.
            currentTitle = "";
            currentSubtitle = "";
            currentBold = false;
            currentRgb = 0xFFFFFF;
            currentScale = 1.0f;
            ticksRemaining = 0;
        }
    }
}
