// Stand-in for Minecraft's ParticleOptions: what a level sends to show particles.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
