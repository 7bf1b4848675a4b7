/*
 * Runs delayed home teleports on the server. startTeleport either moves the player at once or
 * stores a TeleportTask under the player's UUID. Each call to tickPlayer advances that task by one
 * tick: it checks the player's state and movement, draws a particle helix, plays sounds and
 * executes the teleport when the countdown reaches zero. onPlayerHurt and cancel remove a pending
 * task with a message and a sound. executeTeleport resolves the dimension name to a level, moves
 * the player with effects at both ends, and starts the crystal cooldown.
 */
package galnevan.net.simplyhome.teleport;

import galnevan.net.simplyhome.ModItems;
import galnevan.net.simplyhome.config.SimplyHomeConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class TeleportManager {

    /**
     * Holds at most one task per player, and put replaces an existing one, so starting again
     * resets both the countdown and the start position.
     */
    private static final Map<UUID, TeleportTask> ACTIVE_TELEPORTS = new ConcurrentHashMap<>();

    /**
     * Stores the player's position at creation as the reference for the movement check; after
     * construction only ticksRemaining changes.
     */
    private static class TeleportTask {
        final ServerPlayer player;
        final double startX, startY, startZ;
        final double targetX, targetY, targetZ;
        final String targetDimension;
        int ticksRemaining;

        TeleportTask(ServerPlayer player, double tx, double ty, double tz, String dim, int ticks) {
            this.player = player;
            this.startX = player.m_20185_();
            this.startY = player.m_20186_();
            this.startZ = player.m_20189_();
            this.targetX = tx;
            this.targetY = ty;
            this.targetZ = tz;
            this.targetDimension = dim;
            this.ticksRemaining = ticks;
        }
    }

    public static void startTeleport(ServerPlayer player, double x, double y, double z, String dimension) {
        int delay = SimplyHomeConfig.DATA.teleportDelayTicks;

        // If delay is 0 or less, just teleport immediately
        if (delay <= 0) {
            executeTeleport(player, x, y, z, dimension);
        } else {
            ACTIVE_TELEPORTS.put(player.m_20148_(), new TeleportTask(player, x, y, z, dimension, delay));
            // The delay is shown in whole seconds at 20 ticks each, truncated: 50 ticks shows 2,
            // and anything under 20 shows 0.
            player.m_5661_(Component.m_237110_("message.simplyhome.teleport_starting", delay / 20), true);
        }
    }

    public static void tickPlayer(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        TeleportTask task = ACTIVE_TELEPORTS.get(uuid);

        // Players without a pending task return here, so the method can be called for every
        // player.
        if (task == null) return;

        // Verify player is still online/valid
        if (task.player.m_213877_() || task.player.m_21224_()) {
            // This removal is silent, unlike cancel, so no message or sound is sent.
            ACTIVE_TELEPORTS.remove(uuid);
            return;
        }

        // --- Movement Check ---
        if (SimplyHomeConfig.DATA.cancelOnMovement) {
            // Squared distances are compared, so no square root is needed. A move of 0.3 on x and
            // 0.4 on z gives 0.09 + 0.16 = 0.25, which is not above the limit, while 0.6 on one
            // axis gives 0.36 and cancels.
            double dx = task.player.m_20185_() - task.startX;
            double dy = task.player.m_20186_() - task.startY;
            double dz = task.player.m_20189_() - task.startZ;
            // Squared distance 0.25, i.e. half a block of movement
            if (dx * dx + dy * dy + dz * dz > 0.25) {
                // Returning here skips the effects and the countdown for this tick, and the task
                // is already gone.
                cancel(uuid, Component.m_237115_("message.simplyhome.teleport_cancelled_movement"));
                return;
            }
        }

        // --- Visuals (Particle Helix Effect) ---
        ServerLevel level = task.player.m_284548_();
        // The angle advances 0.4 radians per tick as ticksRemaining falls, and the modulo keeps it
        // within one turn: 20 ticks gives 8.0 - 6.283 = 1.717.
        double angle = (task.ticksRemaining * 0.4) % (2 * Math.PI);
        double radius = 0.8;
        double x = task.player.m_20185_() + Math.cos(angle) * radius;
        // Rises 0.1 per tick over a 20-tick cycle, from 0 to 1.9 blocks. With 55 ticks left the
        // offset is 0.5. Above 60 floorMod keeps it in that range: 70 gives 1.0.
        double y = task.player.m_20186_() + Math.floorMod(60 - task.ticksRemaining, 20) * 0.1;
        double z = task.player.m_20189_() + Math.sin(angle) * radius;

        level.m_8767_(ParticleTypes.f_123760_, x, y, z, 3, 0, 0, 0, 0);

        // Occasional simple glow
        if (task.ticksRemaining % 5 == 0) {
            // Checked before the decrement, so a 60-tick delay shows this glow at 60, 55, and so
            // on down to 5.
            level.m_8767_(ParticleTypes.f_123810_, task.player.m_20185_(), task.player.m_20186_() + 1.0, task.player.m_20189_(), 2, 0.2, 0.4, 0.2, 0.01);
        }

        // Audio Cue (server sends to nearby)
        if (task.ticksRemaining % 20 == 0) {
            // For a 60-tick delay this sound plays at 60, 40 and 20.
            level.m_6263_(null, task.player.m_20185_(), task.player.m_20186_(), task.player.m_20189_(),
                    SoundEvents.f_12286_, SoundSource.PLAYERS, 0.4f, 1.2f);
        }

        // --- Tick Down & Execute ---
        task.ticksRemaining--;
        // The decrement comes after the effects, so a delay of N needs N calls, and the call that
        // starts at 1 executes the teleport.
        if (task.ticksRemaining <= 0) {
            // executeTeleport never touches the map, so a task left here would drop to -1 on the
            // next call and teleport the player again.
            ACTIVE_TELEPORTS.remove(uuid); // Remove before executing
            executeTeleport(task.player, task.targetX, task.targetY, task.targetZ, task.targetDimension);
        }
    }

    public static void onPlayerHurt(ServerPlayer player) {
        // --- Damage Check ---
        if (SimplyHomeConfig.DATA.cancelOnDamage && ACTIVE_TELEPORTS.containsKey(player.m_20148_())) {
            // The key check keeps out players with no pending task; cancel would also ignore those
            // on its own.
            cancel(player.m_20148_(), Component.m_237115_("message.simplyhome.teleport_cancelled_damage"));
        }
    }

    public static void cancel(UUID uuid, Component reason) {
        // remove returns a task only when one was pending, so a second cancel, or a cancel for an
        // idle player, does nothing.
        TeleportTask task = ACTIVE_TELEPORTS.remove(uuid);
        if (task != null) {
            task.player.m_5661_(reason, true);
            // Server playing sound implies clients hear it.
            task.player.m_284548_().m_6263_(null, task.player.m_20185_(), task.player.m_20186_(), task.player.m_20189_(),
                    SoundEvents.f_11850_, SoundSource.PLAYERS, 0.5f, 1.5f);
        }
    }

    private static void executeTeleport(ServerPlayer player, double x, double y, double z, String dimension) {
        MinecraftServer server = player.m_20194_();
        // Without a server the call returns without sending any message.
        if (server == null) return;

        ResourceKey<Level> targetKey = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension));
        ServerLevel targetLevel = server.m_129880_(targetKey);

        // An unknown dimension leads to the error message only, with no move, no effects and no
        // cooldown.
        if (targetLevel != null) {
            // Origin Burst
            player.m_284548_().m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 30, 0.5, 0.8, 0.5, 0.1);
            // These origin effects play in the old level before the player leaves it.
            player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // Cross-dimension teleport
            player.m_8999_(targetLevel, x, y, z, player.m_146908_(), player.m_146909_());

            // Target Arrival Effect (at new location)
            targetLevel.m_8767_(ParticleTypes.f_123760_, x, y + 1, z, 40, 0.5, 0.8, 0.5, 0.2);
            // The arrival effects are spawned in the target level at the destination coordinates.
            targetLevel.m_8767_(ParticleTypes.f_123810_, x, y + 1, z, 10, 0.3, 0.5, 0.3, 0.05);
            targetLevel.m_6263_(null, x, y, z, SoundEvents.f_11757_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // Apply Cooldown
            player.m_36335_().m_41524_(ModItems.HOME_CRYSTAL.get(), SimplyHomeConfig.DATA.cooldownTicks);
            // The cooldown is applied only on this success path.
            player.m_5661_(Component.m_237115_("message.simplyhome.teleported"), true);
        } else {
            player.m_5661_(Component.m_237115_("message.simplyhome.error_dim"), false);
        }
    }
}
