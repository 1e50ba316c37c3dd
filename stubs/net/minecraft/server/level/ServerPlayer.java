// Stand-in for the game's ServerPlayer: it keeps, in order, all that it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ServerPlayer {
    public final String name;
    public final List<Object> received = new ArrayList<>();
    public final Connection connection = new Connection();
    private final boolean memoryConnection;

    public ServerPlayer(String name, boolean memoryConnection) {
        this.name = name;
        this.memoryConnection = memoryConnection;
    }

    public void m_213846_(Component message) {
        received.add(message);
    }

    /**
     * Records only the sound; source, volume and pitch are dropped, not played.
     */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        received.add(sound);
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        playNotifySound(sound, source, volume, pitch);
    }

    public class Connection {
        /**
         * True for the local player of an integrated server, whose client runs in this process.
         */
        public boolean isMemoryConnection() {
            return memoryConnection;
        }

        public void send(Object packet) {
            received.add(packet);
        }
    }
}
