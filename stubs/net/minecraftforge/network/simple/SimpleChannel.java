// Stand-in for Forge's SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored here, whereas Forge writes it ahead of each message to pick the
        // decoder.
        if (messages.putIfAbsent(type, new Message<>(encoder, decoder, handler)) != null) {
            throw new IllegalStateException(type.getName() + " is registered twice");
        }
    }

    /**
     * Encodes the message and decodes it for the player; the handler runs where that player's client is this
     * process.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> codec = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buffer);
        M received = codec.decoder().apply(buffer);
        ServerPlayer player = target.player();
        player.connection.send(received);
        // Forge runs the handler on the receiving side for any player, but here it runs only for a
        // memory connection.
        if (player.connection.isMemoryConnection()) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            codec.handler().accept(received, () -> context);
        }
    }

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }
}
