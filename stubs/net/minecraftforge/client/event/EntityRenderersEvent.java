// Stand-in for Forge's EntityRenderersEvent: mod-bus events that register model layers and entity renderers with the host.
package net.minecraftforge.client.event;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        /** The layer's definition is made now and kept by the host (EntityRenderDispatcher.models()). */
        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            EntityRenderDispatcher.registerLayer(layer, supplier.get());
        }
    }

    public static class RegisterRenderers extends EntityRenderersEvent {
        /** The host keeps the provider per type; the renderer is made when first needed. */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            EntityRenderDispatcher.registerRenderer(type, provider);
        }
    }
}
