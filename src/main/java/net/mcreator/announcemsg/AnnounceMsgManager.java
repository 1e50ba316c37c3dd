/*
 * Registers an operator-only /announcemsg command that shows a colored title, an optional subtitle
 * and an optional sound to every online player. Forge calls onRegisterCommands, which builds a
 * color, size, sound, message argument chain whose last node runs runAnnounce. runAnnounce checks
 * the color and size, splits the message into title and subtitle, then sends the timing, subtitle
 * and title packets to each player and plays the resolved sound. The static tables feed tab
 * completion and sound alias lookup.
 */
package net.mcreator.announcemsg;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "announcemsg", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class AnnounceMsgManager {
	/**
	 * Used only for suggestions; parseColor accepts any name ChatFormatting treats as a color.
	 */
	private static final String[] COLORS = {
			"white", "gray", "dark_gray", "black",
			"red", "dark_red", "gold", "yellow",
			"green", "dark_green", "aqua", "dark_aqua",
			"blue", "dark_blue", "light_purple", "dark_purple"
	};

	private static final String[] SIZES = {
			"small", "normal", "big", "huge"
	};

	/**
	 * Both "none" and "off" mean silence; normalizeSound also accepts a full registered sound id
	 * that is not listed here.
	 */
	private static final String[] SOUNDS = {
			"none", "off", "dragon", "wither", "levelup", "bell", "anvil", "totem"
	};

	/**
	 * Keys are lower case because normalizeSound lowercases the input before looking it up.
	 */
	private static final Map<String, String> SOUND_ALIASES = Map.of(
			"none", "off",
			"off", "off",
			"dragon", "minecraft:entity.ender_dragon.growl",
			"wither", "minecraft:entity.wither.spawn",
			"levelup", "minecraft:entity.player.levelup",
			"bell", "minecraft:block.bell.use",
			"anvil", "minecraft:block.anvil.land",
			"totem", "minecraft:item.totem.use"
	);

	private static final SuggestionProvider<CommandSourceStack> COLOR_SUGGESTIONS =
			(context, builder) -> SharedSuggestionProvider.suggest(COLORS, builder);

	private static final SuggestionProvider<CommandSourceStack> SIZE_SUGGESTIONS =
			(context, builder) -> SharedSuggestionProvider.suggest(SIZES, builder);

	private static final SuggestionProvider<CommandSourceStack> SOUND_SUGGESTIONS =
			(context, builder) -> SharedSuggestionProvider.suggest(SOUNDS, builder);

	private AnnounceMsgManager() {
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Each argument nests under the previous one, so all four are required. The greedy message
		// takes the rest of the line, spaces and quotes included.
		event.getDispatcher().register(Commands.literal("announcemsg")
				.requires(source -> source.hasPermission(2))
				.then(Commands.argument("color", StringArgumentType.word())
						.suggests(COLOR_SUGGESTIONS)
						.then(Commands.argument("size", StringArgumentType.word())
								.suggests(SIZE_SUGGESTIONS)
								.then(Commands.argument("sound", StringArgumentType.word())
										.suggests(SOUND_SUGGESTIONS)
										.then(Commands.argument("message", StringArgumentType.greedyString())
												.executes(AnnounceMsgManager::runAnnounce)))))
		);
	}

	/**
	 * Returns 1 on success and 0 after sending a failure message for any invalid input.
	 */
	private static int runAnnounce(CommandContext<CommandSourceStack> context) {
		String colorRaw = StringArgumentType.getString(context, "color");
		String sizeRaw = StringArgumentType.getString(context, "size");
		String soundRaw = StringArgumentType.getString(context, "sound");
		String messageRaw = StringArgumentType.getString(context, "message");

		ChatFormatting color = parseColor(colorRaw);
		if (color == null) {
			context.getSource().sendFailure(errorMessage("Invalid color."));
			return 0;
		}

		TitleSize size = parseSize(sizeRaw);
		if (size == null) {
			context.getSource().sendFailure(errorMessage("Invalid size. Use small, normal, big, or huge."));
			return 0;
		}

		// For example, message "Main text" "subtitle" gives title Main text and subtitle subtitle,
		// and any third quoted string is ignored. With no quotes, the whole trimmed message is the
		// title and the subtitle stays empty.
		List<String> quoted = parseQuotedStrings(messageRaw);
		String titleText;
		String subtitleText = "";
		if (quoted.isEmpty()) {
			titleText = messageRaw.trim();
		} else {
			titleText = quoted.get(0);
			if (quoted.size() >= 2) {
				subtitleText = quoted.get(1);
			}
		}

		// A message of "" yields one empty quoted string and is rejected here.
		if (titleText == null || titleText.isBlank()) {
			context.getSource().sendFailure(errorMessage("Missing title text. Example: /announcemsg red big dragon \"Main text\" \"subtitle\""));
			return 0;
		}

		Component title = Component.literal(titleText).withStyle(style ->
				style.withColor(color).withBold(size.bold()));
		// The subtitle is always gray, whatever color was chosen. An empty subtitle is still sent,
		// which replaces any earlier one.
		Component subtitle = Component.literal(subtitleText).withStyle(ChatFormatting.GRAY);

		for (ServerPlayer player : context.getSource().getServer().getPlayerList().getPlayers()) {
			// The timing packet goes first so these durations apply to this title. The subtitle
			// goes before the title so it is shown together with it.
			player.connection.send(new ClientboundSetTitlesAnimationPacket(size.fadeInTicks(), size.stayTicks(), size.fadeOutTicks()));
			player.connection.send(new ClientboundSetSubtitleTextPacket(subtitle));
			player.connection.send(new ClientboundSetTitleTextPacket(title));
			playSound(player, soundRaw);
		}

		// Passing true also echoes the success message to other operators.
		context.getSource().sendSuccess(() -> successMessage("Announcement sent to all players."), true);
		return 1;
	}

	/**
	 * Collects only the text inside double-quote pairs and drops text outside them. Inside quotes,
	 * a backslash makes the next character literal. An unclosed quote is dropped. For example, a
	 * "x\"y" b "z gives [x"y].
	 */
	private static List<String> parseQuotedStrings(String raw) {
		List<String> result = new ArrayList<>();
		if (raw == null) {
			return result;
		}

		StringBuilder current = null;
		boolean escaped = false;

		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			if (current == null) {
				if (c == '"') {
					current = new StringBuilder();
				}
				continue;
			}

			if (escaped) {
				current.append(c);
				escaped = false;
				continue;
			}

			if (c == '\\') {
				escaped = true;
				continue;
			}

			if (c == '"') {
				result.add(current.toString());
				current = null;
				continue;
			}

			current.append(c);
		}

		return result;
	}

	private static ChatFormatting parseColor(String raw) {
		if (raw == null) {
			return null;
		}
		try {
			// valueOf throws on unknown names and isColor rejects non-color codes such as BOLD.
			// For example, " Dark_Red " gives DARK_RED.
			ChatFormatting formatting = ChatFormatting.valueOf(raw.trim().toUpperCase(Locale.ROOT));
			return formatting.isColor() ? formatting : null;
		} catch (Exception ignored) {
			return null;
		}
	}

	private static TitleSize parseSize(String raw) {
		if (raw == null) {
			return null;
		}
		// Durations are in ticks at 20 per second, so huge fades in over 0.25 s, stays 6 s and
		// fades out over 1.5 s. Only big and huge are bold.
		return switch (raw.trim().toLowerCase(Locale.ROOT)) {
			case "small" -> new TitleSize(false, 10, 40, 10);
			case "normal" -> new TitleSize(false, 10, 70, 20);
			case "big" -> new TitleSize(true, 10, 90, 20);
			case "huge" -> new TitleSize(true, 5, 120, 30);
			default -> null;
		};
	}

	/**
	 * Returns without playing anything when the sound is off, cannot be parsed or is not
	 * registered. Otherwise it plays only to this player at full volume and normal pitch on the
	 * master channel.
	 */
	private static void playSound(ServerPlayer player, String raw) {
		String normalized = normalizeSound(raw);
		if (normalized == null || normalized.equals("off")) {
			return;
		}
		var id = ResourceLocation.tryParse(normalized);
		if (id == null) {
			return;
		}
		SoundEvent sound = BuiltInRegistries.SOUND_EVENT.getOptional(id).orElse(null);
		if (sound == null) {
			return;
		}
		player.playNotifySound(sound, SoundSource.MASTER, 1.0f, 1.0f);
	}

	private static String normalizeSound(String raw) {
		if (raw == null) {
			return "off";
		}
		String lowered = raw.trim().toLowerCase(Locale.ROOT);
		if (SOUND_ALIASES.containsKey(lowered)) {
			return SOUND_ALIASES.get(lowered);
		}
		// tryParse fills in the minecraft namespace when none is given, so block.bell.use becomes
		// minecraft:block.bell.use.
		var id = ResourceLocation.tryParse(lowered);
		if (id == null) {
			return "off";
		}
		return BuiltInRegistries.SOUND_EVENT.containsKey(id) ? id.toString() : "off";
	}

	/**
	 * Builds "[Announce] " with dark gray brackets and a bold aqua word, shared by the success and
	 * error messages.
	 */
	private static MutableComponent prefix() {
		return Component.literal("[").withStyle(ChatFormatting.DARK_GRAY)
				.append(Component.literal("Announce").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD))
				.append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY));
	}

	private static MutableComponent successMessage(String text) {
		return prefix().append(Component.literal(text).withStyle(ChatFormatting.GREEN));
	}

	private static MutableComponent errorMessage(String text) {
		return prefix().append(Component.literal(text).withStyle(ChatFormatting.RED));
	}

	/**
	 * The tick values go straight into ClientboundSetTitlesAnimationPacket. Bold applies only to
	 * the title.
	 */
	private record TitleSize(boolean bold, int fadeInTicks, int stayTicks, int fadeOutTicks) {
	}
}
