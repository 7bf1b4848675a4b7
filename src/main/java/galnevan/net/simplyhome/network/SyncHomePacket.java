/*
 * Sends a player's home from the server to that player's client and stores it on the client player
 * through the SimplyHomePlayer interface. The wire layout is a boolean flag, then three doubles
 * and the dimension string only when the flag is set, so send and the receiver must keep the same
 * field order. The receiver reads every field up front and hands the update to context.queue,
 * which runs it apart from the decoding callback. registerClientReceiver has to be called on the
 * client for these packets to be handled.
 */
package galnevan.net.simplyhome.network;

import galnevan.net.simplyhome.SimplyHomeMod;
import galnevan.net.simplyhome.SimplyHomePlayer;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class SyncHomePacket {
    public static final ResourceLocation ID = new ResourceLocation(SimplyHomeMod.MOD_ID, "sync_home");

    public static void send(ServerPlayer player) {
        try {
            // Cast to our Mixin interface
            SimplyHomePlayer data = (SimplyHomePlayer) player;

            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            // When the flag is false nothing else is written, so a packet for a player without a
            // home carries only this boolean.
            buf.writeBoolean(data.simplyhome$hasHome());

            if (data.simplyhome$hasHome()) {
                buf.writeDouble(data.simplyhome$getHomeX());
                buf.writeDouble(data.simplyhome$getHomeY());
                buf.writeDouble(data.simplyhome$getHomeZ());
                // The dimension goes last, and the receiver reads it after the three doubles.
                buf.m_130070_(data.simplyhome$getHomeDimension());
            }

            // Use Architectury's network manager for server-to-client message
            NetworkManager.sendToPlayer(player, ID, buf);
        } catch (Exception e) {
            // The cast sits inside the try, so a player that does not implement SimplyHomePlayer
            // ends up here too: the error is logged and no packet is sent.
            SimplyHomeMod.LOGGER.error("Failed to send SyncHomePacket", e);
        }
    }

    public static void registerClientReceiver() {
        // Client side receiver
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, ID, (buf, context) -> {
            boolean hasHome = buf.readBoolean();
            // These defaults stay in place when the flag is false and match the values the clear
            // branch writes below.
            double x = 0, y = 0, z = 0;
            String dim = "";

            if (hasHome) {
                x = buf.readDouble();
                y = buf.readDouble();
                z = buf.readDouble();
                dim = buf.m_130277_();
            }

            // Capture variables for lambda
            double finalX = x, finalY = y, finalZ = z;
            String finalDim = dim;

            // The buffer is fully read before queuing, because the queued task only sees the
            // copied values and not the buffer.
            context.queue(() -> {
                // Get client player
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // If no client player exists yet, the update is dropped rather than kept for
                // later.
                if (player != null) {
                    // Cast to our Mixin interface
                    SimplyHomePlayer data = (SimplyHomePlayer) player;
                    
                    if (hasHome) {
                        data.simplyhome$setHome(finalX, finalY, finalZ, finalDim);
                    } else {
                        // Clear home - using 0,0,0 and empty string for no home
                        data.simplyhome$setHome(0, 0, 0, "");
                    }
                }
            });
        });
    }
}
