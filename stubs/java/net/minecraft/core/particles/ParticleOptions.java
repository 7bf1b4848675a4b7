// Stand-in for Minecraft's ParticleOptions: a particle type, named after its ParticleTypes field.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
