// Stand-in for Minecraft's EntityRenderer: draws one kind of entity into the buffers; the base draws nothing itself.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius (blocks; kept, no shadow is drawn) */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** render: the base adds nothing (no name tags in this stand-in); subclasses draw and call it. */
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int packedLight) {
    }

    /** getBlockLightLevel: the light the block the entity stands in gives off (no light spreading here). */
    protected int m_6086_(T entity, BlockPos pos) {
        return entity.m_9236_() == null ? 0 : Math.max(0, Math.min(15, entity.m_9236_().m_8055_(pos).lightEmission()));
    }

    /** getSkyLightLevel: open sky everywhere in this flat world. */
    protected int skyLightLevel(T entity, BlockPos pos) {
        return 15;
    }

    /** Host (getPackedLightCoords): block light in bits 4-7, sky light in bits 20-23. */
    public final int packedLight(T entity, float partialTicks) {
        BlockPos pos = entity.m_20183_();
        return packLight(m_6086_(entity, pos), skyLightLevel(entity, pos));
    }

    public static int packLight(int block, int sky) {
        return block << 4 | sky << 20;
    }
}
