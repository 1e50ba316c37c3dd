// Stand-in for the game's client start: an integrated server with two players, driven from standard input.
package net.minecraft.client.main;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.StringJoiner;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * The game's Main holds the client's launch entry point; this one instead keeps a dispatcher, a
 * server, a level 4 console source and two players as public fields for tests to drive.
 */
public final class Main {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final MinecraftServer server = new MinecraftServer();
    public final CommandSourceStack console = new CommandSourceStack(server, 4);
    public final List<ServerPlayer> players = server.getPlayerList().getPlayers();

    public Main() throws Exception {
        FMLLoader.load(Dist.CLIENT);
        players.add(new ServerPlayer("Dev", true));
        players.add(new ServerPlayer("Alex", false));
        Minecraft.m_91087_().f_91074_ = new Minecraft.LocalPlayer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /**
     * Loops over lines of standard input and prints what each did; the game's main parses launch
     * options and starts the client instead.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            System.out.print(game.run(in.nextLine()));
        }
    }

    /**
     * Runs one line of input and returns what it printed, ending with what the local client drew.
     */
    public String run(String line) throws Exception {
        StringBuilder out = new StringBuilder("> " + line + "\n");
        if (line.startsWith("/")) {
            try {
                int result = dispatcher.execute(line.substring(1), console);
                out.append("result ").append(result).append('\n');
            } catch (CommandSyntaxException e) {
                out.append("syntax error: ").append(e.getMessage()).append('\n');
            }
            console.feedback.forEach(message -> out.append("console got ").append(message).append('\n'));
            console.feedback.clear();
            for (ServerPlayer player : players) {
                for (String item : take(player)) {
                    out.append(player.name).append(" received ").append(item).append('\n');
                }
            }
        } else if (line.startsWith("tab /")) {
            out.append(dispatcher.getCompletionSuggestions(line.substring(5), console)).append('\n');
        } else if (line.startsWith("tick ")) {
            for (int i = Integer.parseInt(line.substring(5)); i > 0; i--) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
        } else if (line.equals("logout")) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            Minecraft.m_91087_().f_91074_ = null;
        } else if (line.equals("login")) {
            Minecraft.m_91087_().f_91074_ = new Minecraft.LocalPlayer();
        }
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        graphics.drawn.forEach(drawn -> out.append("frame draws ").append(drawn).append('\n'));
        return out.toString();
    }

    /**
     * Empties what the player received, as the runner prints it: records and chat print themselves, another
     * message its fields.
     */
    public static List<String> take(ServerPlayer player) throws IllegalAccessException {
        List<String> shown = new ArrayList<>();
        for (Object item : player.received) {
            StringJoiner fields = new StringJoiner(", ", item.getClass().getSimpleName() + "[", "]");
            for (Field field : item.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                fields.add(field.getName() + "=" + field.get(item));
            }
            shown.add(item.getClass().isRecord() || item instanceof Component ? item.toString() : fields.toString());
        }
        player.received.clear();
        return shown;
    }
}
