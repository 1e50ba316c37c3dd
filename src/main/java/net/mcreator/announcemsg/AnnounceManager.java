/*
 * Registers two operator commands that broadcast text to every player on the server. /announce
 * builds a styled chat component from bold, colour and message arguments and sends it as a chat
 * message to each player. /announcetitle packs title, subtitle, bold, colour and size into a
 * network packet per player, which the client draws as an on-screen title, and optionally plays a
 * chosen sound to each. Colour names resolve through AnnouncementColor and sound names through a
 * local switch, with unknown values falling back rather than failing the command.
 */
package net.mcreator.announcemsg;

import java.util.List;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "announcemsg", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AnnounceManager {
    /**
     * Tab-completion lists the ids from AnnouncementColor.names(); any other word is still
     * accepted by the parser and later falls back to white.
     */
    private static final SuggestionProvider<CommandSourceStack> COLOR_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider.m_82970_(AnnouncementColor.names(), builder);

    /**
     * These names are only suggestions and must match the case labels in getAnnouncementSound by
     * hand; a word not listed there plays no sound.
     */
    private static final SuggestionProvider<CommandSourceStack> SOUND_SUGGESTIONS =
            (context, builder) -> SharedSuggestionProvider.m_82967_(new String[]{
                "off",
                "dragon",
                "wither",
                "levelup",
                "challenge",
                "totem",
                "raid_horn",
                "beacon",
                "anvil",
                "bell",
                "explode"
            }, builder);

    private AnnounceManager() {
    }

    static {
        // Registering here means the packet is on the channel as soon as this class loads for
        // command handling, before any title is sent.
        AnnounceNetwork.register();
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Syntax is announce <bold> <color> <message>; source.m_6761_(2) gates both commands at
        // permission level 2, and the greedy message takes the rest of the line including spaces.
        event.getDispatcher().register(
            Commands.m_82127_("announce")
                .requires(source -> source.m_6761_(2))
                .then(
                    Commands.m_82129_("bold", BoolArgumentType.bool())
                        .then(
                            Commands.m_82129_("color", StringArgumentType.word())
                                .suggests(COLOR_SUGGESTIONS)
                                .then(
                                    Commands.m_82129_("message", StringArgumentType.greedyString())
                                        .executes(AnnounceManager::runAnnounce)
                                    )
                            )
                    )
        );

        // Size is limited to 0.5 through 5.0 by the argument parser, so runAnnounceTitle never
        // sees values outside that range; the title is one word or a quoted string such as "Server
        // restart", optionally followed by a greedy subtitle, and both nodes run the same method.
        event.getDispatcher().register(
            Commands.m_82127_("announcetitle")
                .requires(source -> source.m_6761_(2))
                .then(
                    Commands.m_82129_("bold", BoolArgumentType.bool())
                        .then(
                            Commands.m_82129_("color", StringArgumentType.word())
                                .suggests(COLOR_SUGGESTIONS)
                                .then(
                                    Commands.m_82129_("size", FloatArgumentType.floatArg(0.5f, 5.0f))
                                        .then(
                                            Commands.m_82129_("sound", StringArgumentType.word())
                                                .suggests(SOUND_SUGGESTIONS)
                                                .then(
                                                    Commands.m_82129_("title", StringArgumentType.string())
                                                        .executes(AnnounceManager::runAnnounceTitle)
                                                        .then(Commands.m_82129_("subtitle", StringArgumentType.greedyString())
                                                            .executes(AnnounceManager::runAnnounceTitle))
                                                        )
                                                )
                                )
                            )
                    )
        );
    }

    /**
     * Returns 1 as the command's success count regardless of how many players are online; with
     * none online the loop sends nothing.
     */
    private static int runAnnounce(CommandContext<CommandSourceStack> context) {
        boolean bold = BoolArgumentType.getBool(context, "bold");
        AnnouncementColor color = AnnouncementColor.fromString(StringArgumentType.getString(context, "color"));
        String message = StringArgumentType.getString(context, "message");

        MutableComponent styled = buildStyledText(message, bold, color);
        MinecraftServer server = context.getSource().m_81377_();
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        for (ServerPlayer player : players) {
            player.m_213846_(styled);
        }

        return 1;
    }

    private static int runAnnounceTitle(CommandContext<CommandSourceStack> context) {
        boolean bold = BoolArgumentType.getBool(context, "bold");
        AnnouncementColor color = AnnouncementColor.fromString(StringArgumentType.getString(context, "color"));
        float size = FloatArgumentType.getFloat(context, "size");
        String soundKey = StringArgumentType.getString(context, "sound");
        String title = StringArgumentType.getString(context, "title");

        // The subtitle argument is optional
        String subtitle = "";
        // getString throws IllegalArgumentException when the subtitle node was not used, so the
        // catch leaves subtitle empty and the client then draws only the title.
        try {
            subtitle = StringArgumentType.getString(context, "subtitle");
        } catch (IllegalArgumentException ignored) {
        }

        // Resolved once before the loop; a null result, from "off" or an unknown key, skips
        // playback for every player.
        SoundEvent soundEvent = getAnnouncementSound(soundKey);

        MinecraftServer server = context.getSource().m_81377_();
        List<ServerPlayer> players = server.m_6846_().m_11314_();

        for (ServerPlayer player : players) {
            // Each player gets their own packet; the colour travels as its rgb value, not as the
            // chat formatting used by /announce.
            AnnounceNetwork.sendTitleToPlayer(player, title, subtitle, bold, color.rgb(), size);
            if (soundEvent != null) {
                // Played on the MASTER category at volume 1 and pitch 1 for each player.
                player.m_6330_(soundEvent, SoundSource.MASTER, 1.0f, 1.0f);
            }
        }

        return 1;
    }

    /**
     * With bold, the colour and BOLD are applied together in one call; otherwise only the colour
     * formatting is set.
     */
    private static MutableComponent buildStyledText(String text, boolean bold, AnnouncementColor color) {
        if (bold) {
            return Component.m_237113_(text)
                .m_130944_(color.formatting(), ChatFormatting.BOLD);
        }
        return Component.m_237113_(text)
            .m_130940_(color.formatting());
    }

    private static SoundEvent getAnnouncementSound(String key) {
        // Matching is case-insensitive, so "Dragon" and "DRAGON" both pick the dragon sound.
        return switch (key.toLowerCase()) {
            case "off" -> null;
            case "dragon" -> SoundEvents.f_11894_;
            case "wither" -> SoundEvents.f_12556_;
            case "levelup" -> SoundEvents.f_12275_;
            case "challenge" -> SoundEvents.f_12496_;
            case "totem" -> SoundEvents.f_12513_;
            // This field needs an extra m_203334_() call to yield a SoundEvent, unlike the other
            // entries.
            case "raid_horn" -> SoundEvents.f_12355_.m_203334_();
            case "beacon" -> SoundEvents.f_11736_;
            case "anvil" -> SoundEvents.f_11668_;
            case "bell" -> SoundEvents.f_11699_;
            case "explode" -> SoundEvents.f_11913_;
            default -> null;
        };
    }
}
