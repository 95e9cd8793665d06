// Stand-in for Minecraft's EntityRenderDispatcher: keeps the registered layers and renderers and renders entities into counting buffers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderDispatcher {
    private static final EntityModelSet MODELS = new EntityModelSet();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    private EntityRenderDispatcher() {
    }

    /** Host: EntityRenderersEvent.RegisterLayerDefinitions stores each layer here. */
    public static void registerLayer(ModelLayerLocation location, LayerDefinition definition) {
        MODELS.register(location, definition);
        RENDERERS.clear();
    }

    /** Host: EntityRenderersEvent.RegisterRenderers stores each provider here; renderers are made on first use. */
    public static <T extends Entity> void registerRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    public static EntityModelSet models() {
        return MODELS;
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }

    /** Host: the renderer of a type (made once from its provider with the registered layers), null when none. */
    public static EntityRenderer<?> rendererFor(EntityType<?> type) {
        EntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null && PROVIDERS.containsKey(type)) {
            renderer = PROVIDERS.get(type).create(new EntityRendererProvider.Context(MODELS));
            RENDERERS.put(type, renderer);
        }
        return renderer;
    }

    /** Host: makes every registered type's renderer now (after both events; a missing layer fails here). */
    public static Map<EntityType<?>, EntityRenderer<?>> bakeRenderers() {
        Map<EntityType<?>, EntityRenderer<?>> baked = new LinkedHashMap<>();
        PROVIDERS.keySet().forEach(type -> baked.put(type, rendererFor(type)));
        return Collections.unmodifiableMap(baked);
    }

    /**
     * Host: renders one entity at its world position through its type's renderer; false when its type has
     * none. Throws when the renderer leaves the pose stack unbalanced.
     */
    @SuppressWarnings("unchecked")
    public static boolean render(Entity entity, float partialTick, PoseStack stack, MultiBufferSource buffers) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) rendererFor(entity.getType());
        if (renderer == null) {
            return false;
        }
        int depth = stack.depth();
        stack.m_85836_();
        stack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, stack, buffers, renderer.packedLight(entity, partialTick));
        stack.m_85849_();
        if (stack.depth() != depth) {
            throw new IllegalStateException(renderer.getClass().getSimpleName() + " left the pose stack unbalanced");
        }
        return true;
    }

    /** Host: renders every entity that has a renderer into the buffers; returns how many were rendered. */
    public static int renderAll(Iterable<? extends Entity> entities, float partialTick, MultiBufferSource buffers) {
        int rendered = 0;
        PoseStack stack = new PoseStack();
        for (Entity entity : entities) {
            if (render(entity, partialTick, stack, buffers)) {
                rendered++;
            }
        }
        return rendered;
    }

    /** Host (the client's frame): renders the entities into fresh counting buffers and returns them. */
    public static MultiBufferSource.Counting renderAll(Iterable<? extends Entity> entities, float partialTick) {
        MultiBufferSource.Counting buffers = new MultiBufferSource.Counting();
        renderAll(entities, partialTick, buffers);
        return buffers;
    }
}
