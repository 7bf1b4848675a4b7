// Stand-in for Minecraft's SoundEvent: a sound, named after its SoundEvents field.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
