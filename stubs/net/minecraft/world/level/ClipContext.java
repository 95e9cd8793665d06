// Stand-in for Minecraft's ClipContext: a ray segment and which blocks and fluids stop it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    /** getFrom */
    public Vec3 from() {
        return from;
    }

    /** getTo */
    public Vec3 to() {
        return to;
    }

    public Entity entity() {
        return entity;
    }

    /** Host: whether a block of this state stops the ray. */
    public boolean stops(BlockState state) {
        boolean blockStops = switch (block) {
            case COLLIDER -> !state.m_60734_().collisionShape(state).m_83281_();
            case OUTLINE, VISUAL -> !state.m_60795_() && state.m_60819_().m_76178_();
        };
        return blockStops || fluid != Fluid.NONE && !state.m_60819_().m_76178_();
    }

    public enum Block {
        /** Blocks with collision stop the ray. */
        COLLIDER,
        /** Any non-air block stops the ray. */
        OUTLINE,
        VISUAL
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
