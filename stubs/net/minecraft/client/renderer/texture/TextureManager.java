// Stand-in for Minecraft's TextureManager: PNG textures read once from the resources and kept as images.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.imageio.ImageIO;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, Optional<BufferedImage>> loaded = new HashMap<>();

    public TextureManager(ResourceManager resources) {
        this.resources = resources;
    }

    /** The texture's image, or empty when it is missing or no readable PNG (reported once). */
    public Optional<BufferedImage> image(ResourceLocation location) {
        return loaded.computeIfAbsent(location, this::load);
    }

    private Optional<BufferedImage> load(ResourceLocation location) {
        try (InputStream in = resources.open(location)) {
            BufferedImage image = ImageIO.read(in);
            if (image == null) {
                System.err.println("[texture] not a readable image: " + location);
            }
            return Optional.ofNullable(image);
        } catch (IOException e) {
            System.err.println("[texture] missing: " + location);
            return Optional.empty();
        }
    }
}
