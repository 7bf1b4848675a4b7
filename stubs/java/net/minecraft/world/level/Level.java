// Stand-in for Minecraft's Level: a level's id and side; the sounds played in it are tallied for the game to print.
package net.minecraft.world.level;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public static final Map<String, Integer> EFFECTS = new TreeMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        EFFECTS.merge("sound " + sound.name(), 1, Integer::sum);
    }
}
