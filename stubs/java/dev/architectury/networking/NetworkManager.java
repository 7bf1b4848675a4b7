// Stand-in for Architectury's NetworkManager: a packet's bytes go from the server's buffer to the client's receiver.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class NetworkManager {
    private static final Map<ResourceLocation, NetworkReceiver> CLIENT_RECEIVERS = new HashMap<>();

    public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) {
        CLIENT_RECEIVERS.put(id, receiver);
    }

    public static void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        NetworkReceiver receiver = CLIENT_RECEIVERS.get(id);
        if (receiver != null) {
            // The one client thread is this one, so queued work runs at once.
            receiver.receive(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)), Runnable::run);
        }
    }

    public enum Side {
        S2C
    }

    public interface NetworkReceiver {
        void receive(FriendlyByteBuf buf, PacketContext context);
    }

    public interface PacketContext {
        void queue(Runnable task);
    }
}
