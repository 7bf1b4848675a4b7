// Stand-in for Minecraft's ServerLevel: a level of the server; particles sent in it are tallied like sounds.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        EFFECTS.merge("particle " + type.name(), count, Integer::sum);
        return count;
    }
}
