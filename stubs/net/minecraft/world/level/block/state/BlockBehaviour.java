// Stand-in for Minecraft's BlockBehaviour: what a block is made of (collision, hardness, light, sounds, tags) and its tick hook.
package net.minecraft.world.level.block.state;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() {
        return properties;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** propagatesSkylightDown: sky light passes a block that does not occlude. */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return !properties.canOcclude || properties.air;
    }

    /** getShadeBrightness: only exists (nothing is drawn). */
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return properties.hasCollision ? 0.2F : 1.0F;
    }

    /** tick: a scheduled block tick came due; blocks without a behaviour of their own do nothing. */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** The collision shape of the state: the full block, or nothing for blocks without collision. */
    public VoxelShape collisionShape(BlockState state) {
        return properties.hasCollision ? VoxelShape.block() : VoxelShape.empty();
    }

    /** Whether the face is a full, sturdy face that things can stand or lean on. */
    public boolean faceSturdy(BlockState state, Direction face) {
        return properties.hasCollision && properties.fullBlock;
    }

    /** The fluid inside the state. */
    public FluidState fluidState(BlockState state) {
        return properties.fluid == null ? FluidState.EMPTY : new FluidState(properties.fluid);
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean fullBlock = true;
        boolean air;
        boolean replaceable;
        boolean blockEntity;
        float destroyTime;
        String fluid;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        final Set<TagKey<Block>> tags = new HashSet<>();

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** noLootTable: breaking it drops nothing. */
        public Properties m_60996_() {
            return this;
        }

        /** noCollission: entities and rays pass through it. */
        public Properties m_60910_() {
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        /** noOcclusion: it hides nothing behind it and lets sky light through. */
        public Properties m_60955_() {
            canOcclude = false;
            return this;
        }

        /** replaceable: placing a block at its position replaces it. */
        public Properties m_280170_() {
            replaceable = true;
            return this;
        }

        /** instabreak: its destroy time is 0. */
        public Properties m_60966_() {
            destroyTime = 0.0F;
            return this;
        }

        /** lightLevel: the light each state gives off. */
        public Properties m_60953_(ToIntFunction<BlockState> light) {
            lightEmission = light;
            return this;
        }

        /** Host: the destroy time (hardness); negative means unbreakable. */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** Host: the air block (no collision, replaceable, nothing inside). */
        public Properties air() {
            air = true;
            replaceable = true;
            return m_60910_().m_60996_();
        }

        /** Host: a fluid block (no collision, replaceable). */
        public Properties fluid(String name) {
            fluid = name;
            replaceable = true;
            return m_60910_().m_60996_();
        }

        /** Host: it has collision but is not a full cube (beds, doors, gates); no face of it is sturdy. */
        public Properties notFull() {
            fullBlock = false;
            canOcclude = false;
            return this;
        }

        /** Host: a block entity lives at its position (beds). */
        public Properties blockEntity() {
            blockEntity = true;
            return this;
        }

        /** Host: the tags the block belongs to. */
        @SafeVarargs
        public final Properties tags(TagKey<Block>... tags) {
            this.tags.addAll(List.of(tags));
            return this;
        }
    }
}
