// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /** Dust cloud of the refuge raid. */
    public static final SimpleParticleType f_123759_ = simple("cloud");
    /** Smoke columns of the raid aftermath. */
    public static final SimpleParticleType f_123777_ = simple("large_smoke");
    /** BLOCK: debris of a block state. */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(new ResourceLocation("minecraft", "block"));
    /** Hit marks of a bite. */
    public static final SimpleParticleType f_123798_ = simple("damage_indicator");
    /** Blasts of the refuge raid. */
    public static final SimpleParticleType f_123813_ = simple("explosion");

    private ParticleTypes() {
    }

    private static SimpleParticleType simple(String name) {
        return new SimpleParticleType(new ResourceLocation("minecraft", name));
    }
}
