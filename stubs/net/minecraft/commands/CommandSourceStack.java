// Stand-in for the game's CommandSourceStack: it keeps the success and failure messages it was sent.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    public final List<Component> feedback = new ArrayList<>();
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, int permissionLevel) {
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public boolean m_6761_(int level) {
        return hasPermission(level);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    /**
     * Only records the message and ignores allowLogging, whereas the game's version can also
     * broadcast the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        feedback.add(message.get());
    }

    public void sendFailure(Component message) {
        feedback.add(message);
    }
}
