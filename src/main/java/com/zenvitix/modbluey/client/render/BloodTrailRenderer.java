/*
 * Draws each BloodTrailEntity as one flat textured quad lying just above the entity's position,
 * turned about the vertical axis by its trail rotation. The variant chooses both the texture,
 * wrapped into the four available, and the size: variant 2 is longer and variant 1 narrower.
 * Vertices are white with alpha 235, carry an upward normal and use the entity's packed light. The
 * base renderer's own drawing runs afterwards in the unrotated pose.
 */
package com.zenvitix.modbluey.client.render;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public final class BloodTrailRenderer extends EntityRenderer<BloodTrailEntity> {
    /**
     * Built once. Index 0 to 3 matches the variant after m_5478_ wraps it.
     */
    private static final ResourceLocation[] TEXTURES = {texture(0), texture(1), texture(2), texture(3)};

    public BloodTrailRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Sets this inherited radius to 0 for the flat decal.
        this.f_114477_ = 0.0F;
    }

    private static ResourceLocation texture(int variant) {
        return new ResourceLocation("mod_bluey", "textures/effect/blood_" + variant + ".png");
    }

    @Override
    public void m_7392_(BloodTrailEntity entity, float yaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {

        // Muy plano, como mancha de sangre en el suelo.
        poseStack.m_85836_();
        // Lifts the quad 0.012 above the entity origin so it sits just over whatever lies at that
        // height.
        poseStack.m_85837_(0.0, 0.012, 0.0);
        // Rotates about the vertical axis by the trail rotation, read in degrees.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.getTrailRotation()));
        // Full size is twice each half. Variant 2 is 1.56 long, others 1.24. Variant 1 is 0.68
        // wide, others 1.04.
        float halfLength = entity.getVariant() == 2 ? 0.78F : 0.62F;
        float halfWidth = entity.getVariant() == 1 ? 0.34F : 0.52F;
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(m_5478_(entity)));
        // The four corners go round the rectangle in order, and the UVs map the whole texture once
        // across the quad.
        vertex(consumer, matrix, normal, -halfLength, -halfWidth, 0.0F, 0.0F, packedLight);
        vertex(consumer, matrix, normal, -halfLength, halfWidth, 0.0F, 1.0F, packedLight);
        vertex(consumer, matrix, normal, halfLength, halfWidth, 1.0F, 1.0F, packedLight);
        vertex(consumer, matrix, normal, halfLength, -halfWidth, 1.0F, 0.0F, packedLight);
        poseStack.m_85849_();
        // Runs after the pop, so the base renderer sees the pose as it was before the lift and
        // rotation.
        super.m_7392_(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Writes one vertex at local height 0. The chained calls supply position, colour, texture
     * coordinates, overlay, light and normal in order, and m_5752_ ends the vertex.
     */
    private static void vertex(
            VertexConsumer consumer,
            Matrix4f matrix,
            Matrix3f normal,
            float x,
            float z,
            float u,
            float v,
            int light) {
        consumer.m_252986_(matrix, x, 0.0F, z)
                .m_6122_(255, 255, 255, 235)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(normal, 0.0F, 1.0F, 0.0F)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(BloodTrailEntity entity) {
        // floorMod keeps any variant within 0..3, for example -1 becomes 3 and 5 becomes 1.
        return TEXTURES[Math.floorMod(entity.getVariant(), TEXTURES.length)];
    }
}
