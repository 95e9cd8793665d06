// Stand-in for Minecraft's EntityModelSet: the registered layer definitions, baked into part trees on request.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();

    public void register(ModelLayerLocation location, LayerDefinition definition) {
        layers.put(location, definition);
    }

    public Map<ModelLayerLocation, LayerDefinition> layers() {
        return Collections.unmodifiableMap(layers);
    }

    /** bakeLayer: a fresh part tree of the layer (mesh root, unnamed); throws when the layer has no definition. */
    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = layers.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
