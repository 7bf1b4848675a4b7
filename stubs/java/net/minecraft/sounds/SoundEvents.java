// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Each sound is named after its field, where the game's sound holds a namespaced id.
     */
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final SoundEvent f_12286_ = new SoundEvent("f_12286_");
    public static final SoundEvent f_11850_ = new SoundEvent("f_11850_");
    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
    public static final SoundEvent f_11757_ = new SoundEvent("f_11757_");
}
