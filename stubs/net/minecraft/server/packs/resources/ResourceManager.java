// Stand-in for Minecraft's ResourceManager: reads assets/<namespace>/<path> from the classpath.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads only assets/<namespace>/<path> from the class loader, unlike Minecraft, whose manager
 * reads its loaded resource packs.
 */
public class ResourceManager {
    private final ClassLoader loader;

    public ResourceManager(ClassLoader loader) {
        this.loader = loader;
    }

    private static String path(ResourceLocation location) {
        return "assets/" + location.m_135827_() + "/" + location.m_135815_();
    }

    public boolean exists(ResourceLocation location) {
        return loader.getResource(path(location)) != null;
    }

    /** Opens the resource; FileNotFoundException when no classpath entry holds it. */
    public InputStream open(ResourceLocation location) throws IOException {
        URL url = loader.getResource(path(location));
        if (url == null) {
            throw new FileNotFoundException(location.toString() + " (" + path(location) + ")");
        }
        return url.openStream();
    }
}
