/*
 * Sets up the mod's network channel and its one message, which carries a title announcement from
 * the server to a single client. The server calls sendTitleToPlayer, the packet is written by
 * encode and read back by decode on the client, and handle passes the fields to
 * AnnounceClient.showTitle on the client's main thread.
 */
package net.mcreator.announcemsg;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class AnnounceNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both client and server must report protocol "1"; either side rejects a peer reporting any
     * other version.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("announcemsg", "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    private static boolean registered = false;

    private AnnounceNetwork() {
    }

    /**
     * The flag makes repeat calls no-ops, so both AnnounceClient and AnnounceManager can call this
     * from their static initialisers and the message is added once.
     */
    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        // Ids count up from 0 in registration order, so any new message type must be appended
        // after this one on both sides to keep ids matching.
        int id = 0;

        CHANNEL.registerMessage(id++,
            AnnouncementTitlePacket.class,
            AnnouncementTitlePacket::encode,
            AnnouncementTitlePacket::decode,
            AnnouncementTitlePacket::handle
        );
    }

    public static void sendTitleToPlayer(ServerPlayer player, String title, String subtitle, boolean bold, int rgb, float scale) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AnnouncementTitlePacket(title, subtitle, bold, rgb, scale));
    }

    public static class AnnouncementTitlePacket {
        private final String title;
        private final String subtitle;
        private final boolean bold;
        private final int rgb;
        private final float scale;

        public AnnouncementTitlePacket(String title, String subtitle, boolean bold, int rgb, float scale) {
            this.title = title;
            this.subtitle = subtitle;
            this.bold = bold;
            this.rgb = rgb;
            this.scale = scale;
        }

        public static void encode(AnnouncementTitlePacket msg, FriendlyByteBuf buf) {
            // Field order here must match the read order in decode exactly: title, subtitle, bold,
            // rgb, scale.
            buf.m_130070_(msg.title);
            buf.m_130070_(msg.subtitle);
            buf.writeBoolean(msg.bold);
            buf.writeInt(msg.rgb);
            buf.writeFloat(msg.scale);
        }

        /**
         * Each string is read with a length cap of Short.MAX_VALUE, 32767; the constructor
         * argument order relies on Java evaluating arguments left to right.
         */
        public static AnnouncementTitlePacket decode(FriendlyByteBuf buf) {
            return new AnnouncementTitlePacket(
                buf.m_130136_(Short.MAX_VALUE),
                buf.m_130136_(Short.MAX_VALUE),
                buf.readBoolean(),
                buf.readInt(),
                buf.readFloat()
            );
        }

        public static void handle(AnnouncementTitlePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
            NetworkEvent.Context ctx = ctxSupplier.get();
            // enqueueWork moves the call off the network thread, and DistExecutor runs showTitle
            // only when running on the client side.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> AnnounceClient.showTitle(msg.title, msg.subtitle, msg.bold, msg.rgb, msg.scale)
            ));
            ctx.setPacketHandled(true);
        }
    }
}
