/*
 * A render layer that, during GORE_BLUEY's "eat_bandit" animation once the authored clock reaches
 * 520 ms, draws a Bandit model fixed to the carrier's "left_down_arm" bone. Each frame it poses
 * the shared Bandit model with the "carried" animation at the scene time, capped at 3000 ms. It
 * adds short rotational kicks around three bite moments and places the model with fixed offsets.
 * StoryCharacterRenderer calls isPickupPhase with the same threshold to skip the standalone
 * Bandit, so both switch on the same frame.
 */
package com.zenvitix.modbluey.client.render;

import com.zenvitix.modbluey.client.model.StoryCharacterModel;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public final class GoreBanditCarryLayer extends RenderLayer<StoryCharacterEntity, StoryCharacterModel> {
    /**
     * StoryCharacterRenderer uses the same threshold, through isPickupPhase, to hide the standalone
     * Bandit while this layer draws one.
     */
    public static final long PICKUP_AUTHORED_MILLIS = 520L;
    /**
     * Caps the time passed to the Bandit model and the bite kicks, so nothing here advances past
     * 3000 ms.
     */
    private static final long SCENE_END_MILLIS = 3_000L;
    /**
     * These offsets are applied along the bone's local axes after translateToBone.
     */
    private static final float HAND_DISTANCE = 2.38F;
    private static final float BANDIT_CENTER_Y = 0.52F;
    private static final float BANDIT_CENTER_Z = -0.34F;

    private final StoryCharacterModel banditModel;

    public GoreBanditCarryLayer(
            RenderLayerParent<StoryCharacterEntity, StoryCharacterModel> parent,
            StoryCharacterModel banditModel) {
        super(parent);
        this.banditModel = banditModel;
    }

    /**
     * True from 520 ms onward on the authored clock, at the given partial tick.
     */
    public static boolean isPickupPhase(StoryCharacterEntity entity, float partialTicks) {
        return StoryCharacterModel.authoredEatBanditMillis(entity, partialTicks) >= PICKUP_AUTHORED_MILLIS;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       StoryCharacterEntity entity, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Draws only when all three hold: the carrier is GORE_BLUEY, its animation is
        // "eat_bandit", and the pickup time has been reached.
        if (entity.getKind() != CharacterKind.GORE_BLUEY
                || !"eat_bandit".equals(entity.getAnimationKey())
                || !isPickupPhase(entity, partialTicks)) {
            return;
        }

        long authoredMillis = Math.min(
                SCENE_END_MILLIS,
                StoryCharacterModel.authoredEatBanditMillis(entity, partialTicks));
        // The Bandit model is one shared instance, so it is re-posed here every frame before it is
        // drawn.
        banditModel.applyAnimation("carried", authoredMillis);
        // Each kick peaks at 1 on its target and falls to 0 within 105 ms, and the targets are at
        // least 560 ms apart, so at most one is non-zero. At 1250 ms the sum is about 0.52, which
        // adds about 2.1 degrees and 3.7 degrees to the two tilts below.
        float chew = biteKick(authoredMillis, 1_200L)
                + biteKick(authoredMillis, 1_840L)
                + biteKick(authoredMillis, 2_400L);

        poseStack.m_85836_();
        // When the bone is missing, the push is popped so the stack stays balanced, and nothing is
        // drawn.
        if (!m_117386_().translateToBone(poseStack, "left_down_arm")) {
            poseStack.m_85849_();
            return;
        }

        poseStack.m_252880_(0.0F, HAND_DISTANCE, 0.0F);
        // The three rotations apply in this order, and the chew value tilts only the first and
        // third.
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F + chew * 4.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-8.0F));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-5.0F - chew * 7.0F));
        poseStack.m_252880_(0.0F, BANDIT_CENTER_Y, BANDIT_CENTER_Z);
        // Always uses Bandit's normal texture, whatever the carried state.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110452_(CharacterKind.BANDIT.normalTexture()));
        // Renders the Bandit's root part directly, under the carrier's packed light.
        banditModel.m_142109_().m_104301_(poseStack, consumer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
    }

    /**
     * Linear falloff: a distance of 52.5 ms gives 0.5, and 105 ms or more gives 0.
     */
    private static float biteKick(long current, long target) {
        float delta = Math.abs(current - target);
        return delta >= 105.0F ? 0.0F : 1.0F - delta / 105.0F;
    }
}
