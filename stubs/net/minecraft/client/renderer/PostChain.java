// Stand-in for Minecraft's PostChain: loads a post-effect chain and its programs from the resources; no GL.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain implements AutoCloseable {
    private static final String MAIN = "minecraft:main";
    private final ResourceLocation location;
    private final RenderTarget screenTarget;
    /** The chain's own targets by name, each with its width and height. */
    private final Map<String, int[]> targets = new LinkedHashMap<>();
    /** Each pass: program id, in-target, out-target. */
    private final List<String[]> passes = new ArrayList<>();
    private boolean closed;

    /**
     * Reads the chain JSON at location and, for every pass, its program JSON
     * (shaders/program/<name>.json) and the program's vertex and fragment sources; IOException when
     * one of them is missing or not valid JSON.
     */
    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget screenTarget,
            ResourceLocation location) throws IOException {
        this.location = location;
        this.screenTarget = screenTarget;
        JsonObject chain = readJson(resources, location);
        if (chain.has("targets")) {
            for (JsonElement target : chain.getAsJsonArray("targets")) {
                String name = target.isJsonObject() ? target.getAsJsonObject().get("name").getAsString() : target.getAsString();
                // Every target takes the screen's size, and any width or height given in the JSON
                // is ignored, unlike Minecraft, which reads them.
                targets.put(name, new int[] {screenTarget.width, screenTarget.height});
            }
        }
        if (!chain.has("passes")) {
            throw new IOException("Post chain " + location + " has no passes");
        }
        for (JsonElement element : chain.getAsJsonArray("passes")) {
            JsonObject pass = element.getAsJsonObject();
            String program = pass.get("name").getAsString();
            String in = pass.get("intarget").getAsString();
            String out = pass.get("outtarget").getAsString();
            for (String target : new String[] {in, out}) {
                if (!targets.containsKey(target) && !target.equals(MAIN) && !target.equals("main")) {
                    throw new IOException("Post chain " + location + " uses unknown target " + target);
                }
            }
            // The program's shader sources are only checked to exist, and the pass's uniforms and
            // aux targets are not read, whereas Minecraft compiles the programs and reads both.
            loadProgram(resources, program);
            passes.add(new String[] {program, in, out});
        }
    }

    private static void loadProgram(ResourceManager resources, String name) throws IOException {
        ResourceLocation id = new ResourceLocation(name);
        JsonObject program = readJson(resources, new ResourceLocation(id.m_135827_(),
                "shaders/program/" + id.m_135815_() + ".json"));
        for (String[] shader : new String[][] {{"vertex", ".vsh"}, {"fragment", ".fsh"}}) {
            if (!program.has(shader[0])) {
                throw new IOException("Program " + id + " names no " + shader[0] + " shader");
            }
            ResourceLocation source = new ResourceLocation(program.get(shader[0]).getAsString());
            ResourceLocation file = new ResourceLocation(source.m_135827_(), "shaders/program/" + source.m_135815_() + shader[1]);
            if (!resources.exists(file)) {
                throw new IOException("Missing " + shader[0] + " shader " + file + " of program " + id);
            }
        }
    }

    private static JsonObject readJson(ResourceManager resources, ResourceLocation location) throws IOException {
        try (InputStream in = resources.open(location)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new IOException("Invalid JSON in " + location, e);
        }
    }

    /** process: runs the passes over the screen target (recorded on it; nothing is drawn). */
    public void m_110023_(float partialTick) {
        if (!closed) {
            screenTarget.recordEffect(location.toString());
        }
    }

    /** resize: the chain's targets take the new size. */
    public void m_110025_(int width, int height) {
        targets.values().forEach(size -> {
            size[0] = width;
            size[1] = height;
        });
    }

    @Override
    public void close() {
        // This only marks the chain closed so that process stops recording, whereas Minecraft
        // frees the chain's targets and passes.
        closed = true;
    }
}
