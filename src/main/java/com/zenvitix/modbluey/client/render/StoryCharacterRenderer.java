/*
 * One renderer serves every StoryCharacterEntity. It keeps one model per CharacterKind and swaps
 * the inherited model field before each draw. It also sets the inherited radius from the kind's
 * width, scales by the model's per-kind scale and reports block light 15 everywhere. It picks the
 * talking texture while the entity talks. A Bandit in its "attacked" animation is skipped during
 * the pickup phase, because GoreBanditCarryLayer draws it in the carrier's hand instead.
 */
package com.zenvitix.modbluey.client.render;

import com.zenvitix.modbluey.client.model.StoryCharacterModel;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

public final class StoryCharacterRenderer extends MobRenderer<StoryCharacterEntity, StoryCharacterModel> {
    /**
     * Kinds with no entry fall back to the Bingo model in m_7392_.
     */
    private final Map<CharacterKind, StoryCharacterModel> models = new EnumMap<>(CharacterKind.class);

    public StoryCharacterRenderer(EntityRendererProvider.Context context) {
        super(context, new StoryCharacterModel(
                context.m_174023_(StoryCharacterModel.BINGO_LAYER), CharacterKind.BINGO), 0.45F);
        // The Bingo entry reuses the model passed to super rather than building a second one.
        models.put(CharacterKind.BINGO, f_115290_);
        models.put(CharacterKind.BLUEY, new StoryCharacterModel(
                context.m_174023_(StoryCharacterModel.BLUEY_LAYER), CharacterKind.BLUEY));
        models.put(CharacterKind.MUFFIN, new StoryCharacterModel(
                context.m_174023_(StoryCharacterModel.MUFFIN_LAYER), CharacterKind.MUFFIN));
        models.put(CharacterKind.BANDIT, new StoryCharacterModel(
                context.m_174023_(StoryCharacterModel.BANDIT_LAYER), CharacterKind.BANDIT));
        models.put(CharacterKind.GORE_BLUEY, new StoryCharacterModel(
                context.m_174023_(StoryCharacterModel.GORE_BLUEY_LAYER), CharacterKind.GORE_BLUEY));
        // The layer gets the same Bandit model object stored in the map, so a standalone Bandit
        // and a carried one share a single instance.
        m_115326_(new GoreBanditCarryLayer(this, models.get(CharacterKind.BANDIT)));
    }

    @Override
    public void m_7392_(StoryCharacterEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (entity.getKind() == CharacterKind.BANDIT
                && "attacked".equals(entity.getAnimationKey())
                && GoreBanditCarryLayer.isPickupPhase(entity, partialTicks)) {
            // Durante la recogida, Bandit se dibuja en la mano de Bluey mediante GoreBanditCarryLayer.
            return;
        }
        // The inherited field must be set before super draws, because super and the carry layer's
        // translateToBone both use whichever model is current.
        f_115290_ = models.getOrDefault(entity.getKind(), models.get(CharacterKind.BINGO));
        // The radius is 0.48 times the kind's width, with a floor of 0.35. A width of 1.0 gives
        // 0.48, while a width of 0.6 gives 0.288 and is raised to 0.35.
        f_114477_ = Math.max(0.35F, entity.getKind().width() * 0.48F);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(StoryCharacterEntity entity, PoseStack poseStack, float partialTickTime) {
        float scale = StoryCharacterModel.sourceScale(entity.getKind());
        poseStack.m_85841_(scale, scale, scale);
        if (entity.getKind() == CharacterKind.BLUEY) {
            // This translation runs after scaling, so dividing by scale makes BLUEY drop by
            // exactly 0.04008 units in unscaled space.
            poseStack.m_85837_(0.0, -0.04008 / scale, 0.0);
        }
    }

    @Override
    protected int m_6086_(StoryCharacterEntity entity, BlockPos pos) {
        // Returns 15 for every position, so these characters render at full block light even in
        // the dark.
        return 15;
    }

    @Override
    public ResourceLocation m_5478_(StoryCharacterEntity entity) {
        // Chosen on each frame, so the texture switches as soon as isTalking changes.
        return entity.isTalking() ? entity.getKind().talkingTexture() : entity.getKind().normalTexture();
    }
}
