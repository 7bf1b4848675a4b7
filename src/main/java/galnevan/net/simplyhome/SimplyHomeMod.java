package galnevan.net.simplyhome;

import galnevan.net.simplyhome.config.SimplyHomeConfig;
import galnevan.net.simplyhome.network.SyncHomePacket;
import galnevan.net.simplyhome.teleport.TeleportManager;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.utils.Env;
import dev.architectury.utils.EnvExecutor;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SimplyHomeMod {
    public static final String MOD_ID = "simplyhome";
    public static final Logger LOGGER = LogManager.getLogger("Simply Home");

    public static void init() {
        LOGGER.info("Initializing Simply Home...");

        // The config must be loaded first, because the item and teleport code read
        // SimplyHomeConfig.DATA.
        SimplyHomeConfig.load();

        ModItems.register();
        ModTabs.register();

        // Player tick — teleport handling for server-side players
        TickEvent.PLAYER_POST.register((Player player) -> {
            // The post-tick event also fires for client-side players; only server players drive
            // teleport state.
            if (player instanceof ServerPlayer serverPlayer) {
                TeleportManager.tickPlayer(serverPlayer);
            }
        });

        // Send the saved home to the client on join, so the glint and tooltip show it after a relog.
        PlayerEvent.PLAYER_JOIN.register(SyncHomePacket::send);

        // Client-only: register receiver for home sync packet from server.
        EnvExecutor.runInEnv(Env.CLIENT, () -> SyncHomePacket::registerClientReceiver);
    }
}
