// Stand-in for Minecraft's LivingEntityRenderer: turns and flips the stack into model space, poses the model, draws it and its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return f_115290_;
    }

    /** scale: hook to resize the model (model space, after the flip). */
    protected void m_7546_(T entity, PoseStack stack, float partialTicks) {
    }

    /**
     * render: turns the stack to the entity's body yaw, flips it into model space (y down, 16 pixels a block,
     * feet at model y 24), poses the model (m_6973_) and sends its vertices with the texture's render type,
     * then runs the layers.
     */
    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int packedLight) {
        stack.m_85836_();
        float bodyYaw = entity.yBodyRot();
        stack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        stack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, stack, partialTicks);
        stack.m_252880_(0.0F, -1.5F, 0.0F);
        float ageInTicks = entity.f_19797_ + partialTicks;
        float limbSwingAmount = Math.min(1.0F, entity.limbSwingAmount(partialTicks));
        float limbSwing = entity.limbSwing(partialTicks);
        float netHeadYaw = wrapDegrees(entity.yHeadRot() - bodyYaw);
        float headPitch = entity.m_146909_();
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        ResourceLocation texture = m_5478_(entity);
        f_115290_.renderToBuffer(stack, buffer.m_6299_(f_115290_.renderType(texture)), packedLight, OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.m_6494_(stack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
        }
        stack.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, stack, buffer, packedLight);
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        return wrapped >= 180.0F ? wrapped - 360.0F : wrapped < -180.0F ? wrapped + 360.0F : wrapped;
    }
}
