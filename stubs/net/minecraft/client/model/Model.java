// Stand-in for Minecraft's Model: a model that knows its render type per texture and sends its vertices.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    protected final Function<ResourceLocation, RenderType> renderType;

    protected Model(Function<ResourceLocation, RenderType> renderType) {
        this.renderType = renderType;
    }

    /** Host (renderType): the render type this model is drawn with for a texture. */
    public RenderType renderType(ResourceLocation texture) {
        return renderType.apply(texture);
    }

    /** Host (renderToBuffer): sends the model's vertices with a colour (0..1 each). */
    public abstract void renderToBuffer(PoseStack stack, VertexConsumer consumer, int light, int overlay,
                                        float red, float green, float blue, float alpha);
}
