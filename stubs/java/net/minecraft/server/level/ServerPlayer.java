// Stand-in for Minecraft's ServerPlayer: the player on the server; its item cooldowns reach the client's player.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name, new ItemCooldowns() {
            @Override
            protected void onCooldownStarted(Item item, int ticks) {
                // As the game's cooldown packet does.
                LocalPlayer client = Minecraft.m_91087_().f_91074_;
                if (client != null) {
                    client.m_36335_().m_41524_(item, ticks);
                }
            }
        });
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Called on the new player when one is recreated, as on respawn. */
    public void restoreFrom(ServerPlayer oldPlayer, boolean keepEverything) {
    }
}
