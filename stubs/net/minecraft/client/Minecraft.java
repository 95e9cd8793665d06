// Stand-in for Minecraft's Minecraft: the client singleton (screen, options, the world it is in) and its tick and frame.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    public static final int WINDOW_WIDTH = 854;
    public static final int WINDOW_HEIGHT = 480;
    public static final int GUI_SCALE = 2;
    private static Minecraft instance;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();
    /** screen: the open screen, or null in the game */
    @Nullable
    public Screen f_91080_;
    /** level: the integrated server's level while in a world, else null */
    @Nullable
    public ServerLevel f_91073_;
    /** player: the integrated server's player while in a world, else null */
    @Nullable
    public ServerPlayer f_91074_;
    private final Window window = new Window(WINDOW_WIDTH, WINDOW_HEIGHT, GUI_SCALE);
    /** The image each tick's frame is drawn into. */
    private final BufferedImage frame = new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_ARGB);
    private final ResourceManager resources = new ResourceManager(Minecraft.class.getClassLoader());
    private final TextureManager textures = new TextureManager(resources);
    private final RenderTarget mainTarget = new RenderTarget(WINDOW_WIDTH, WINDOW_HEIGHT);
    private final SoundManager sounds = new SoundManager();
    private LevelStorageSource levelSource;
    @Nullable
    private MinecraftServer server;
    @Nullable
    private String worldFolder;
    @Nullable
    private String lastWorldFolder;
    private boolean running = true;
    private float[] lastCameraAngles = new float[3];
    private int lastFrameVertices;
    private Map<String, Integer> lastFrameRenderTypes = Map.of();

    private Minecraft(LevelStorageSource levelSource) {
        this.levelSource = levelSource;
    }

    /** Host: leaves any world (saved) and plays on another saves directory from the title screen, as a fresh start would. */
    public void useSaves(LevelStorageSource saves) {
        leaveWorld();
        levelSource = saves;
        lastWorldFolder = null;
        running = true;
    }

    /** getInstance; started on ./saves when the host did not call init. */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft(new LevelStorageSource(Path.of("saves")));
        }
        return instance;
    }

    /** getLevelSource: the saves directory */
    public LevelStorageSource m_91392_() {
        return levelSource;
    }

    /** createWorldOpenFlows */
    public WorldOpenFlows m_231466_() {
        return new WorldOpenFlows(this, levelSource);
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getTextureManager */
    public TextureManager m_91097_() {
        return textures;
    }

    /** getResourceManager */
    public ResourceManager m_91098_() {
        return resources;
    }

    /** getMainRenderTarget */
    public RenderTarget m_91385_() {
        return mainTarget;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return sounds;
    }

    /** getCameraEntity: the player while in a world */
    @Nullable
    public Entity m_91288_() {
        return f_91074_;
    }

    /** hasSingleplayerServer */
    public boolean m_91090_() {
        return server != null;
    }

    /** isPaused: in a world with a pausing screen open (the integrated server then does not tick) */
    public boolean m_91104_() {
        return server != null && f_91080_ != null && f_91080_.m_7043_();
    }

    /** stop: the game ends after the current action. */
    public void m_91395_() {
        running = false;
    }

    /**
     * setScreen: posts ScreenEvent.Opening (a handler may replace or cancel the screen), then opens
     * it with the GUI size and prints {@code [screen] title}. Null closes the screen (in a world) or
     * opens the title screen (outside one).
     */
    public void m_91152_(@Nullable Screen screen) {
        if (screen == null && f_91073_ == null) {
            screen = new TitleScreen();
        }
        if (screen != null) {
            ScreenEvent.Opening opening = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(opening)) {
                return;
            }
            screen = opening.getNewScreen();
        }
        f_91080_ = screen;
        if (screen != null) {
            System.out.println("[screen] " + screen.m_96636_().getString());
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** clearLevel(screen): shows that screen, then leaves the world (LoggingOut; the server stops and saves). */
    public void m_91320_(Screen screen) {
        m_91152_(screen);
        leave();
    }

    /** clearLevel: leaves the world; the screen stays as it is. */
    public void m_91399_() {
        leave();
    }

    /** The connection closes first (LoggingOut, no level or player), then the server stops and saves. */
    private void leave() {
        if (server == null) {
            return;
        }
        MinecraftServer stopping = server;
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        f_91074_ = null;
        server = null;
        worldFolder = null;
        stopping.stop();
    }

    // ---- host-facing ----

    public boolean isRunning() {
        return running;
    }

    public boolean isInWorld() {
        return f_91073_ != null && f_91074_ != null;
    }

    @Nullable
    public MinecraftServer server() {
        return server;
    }

    /** The folder of the world the client is in, or null. */
    @Nullable
    public String currentWorldFolder() {
        return worldFolder;
    }

    public void openTitleScreen() {
        m_91152_(new TitleScreen());
    }

    /** What pressing Singleplayer does: the world selection over the open screen. */
    public void openWorldSelection() {
        m_91152_(new SelectWorldScreen(f_91080_ != null ? f_91080_ : new TitleScreen()));
    }

    /** The open screen's title, then one line per widget: {@code N: label}, marked when inactive or hidden. */
    public List<String> screenDescription() {
        List<String> lines = new ArrayList<>();
        if (f_91080_ == null) {
            lines.add(isInWorld() ? "(in game, no screen)" : "(no screen)");
            return lines;
        }
        lines.add(f_91080_.m_96636_().getString());
        List<AbstractWidget> widgets = f_91080_.widgets();
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget widget = widgets.get(i);
            lines.add(i + ": " + widget.m_6035_().getString() + (widget.f_93623_ ? "" : " [inactive]")
                    + (widget.f_93624_ ? "" : " [hidden]"));
        }
        return lines;
    }

    /** Presses widget index of the open screen; false when there is none or it is inactive. */
    public boolean click(int index) {
        if (f_91080_ == null) {
            return false;
        }
        List<AbstractWidget> widgets = f_91080_.widgets();
        return index >= 0 && index < widgets.size() && widgets.get(index).press();
    }

    /** Esc: closes the open screen if it allows; false otherwise. */
    public boolean pressEscape() {
        if (f_91080_ == null || !f_91080_.m_6913_()) {
            return false;
        }
        f_91080_.m_7379_();
        return true;
    }

    /** One game tick: the integrated server (unless paused), the client tick START/END, the screen's tick, then a frame. */
    public void runTick() {
        if (server != null && !m_91104_()) {
            server.tickServer();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (f_91080_ != null) {
            f_91080_.m_86600_();
        }
        // One frame a tick, as the game draws between ticks.
        renderFrame(frame);
    }

    /** Leaves the world as the pause menu would (saving), then the title screen. */
    public void leaveWorld() {
        if (server != null) {
            m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        }
        m_91152_(new TitleScreen());
    }

    /** Loads the last world left again; false when there was none. */
    public boolean rejoinWorld() {
        if (server != null || lastWorldFolder == null) {
            return false;
        }
        m_231466_().m_233133_(f_91080_, lastWorldFolder);
        return server != null;
    }

    /**
     * Enters a world: shows the message screen, starts the server through start (which calls the
     * join callback with the player before the login event), then closes the screen. On failure
     * an alert leads back to lastScreen.
     */
    public void enterWorld(String folder, @Nullable Screen lastScreen, Component message,
            WorldStart start) {
        if (server != null) {
            m_91320_(new GenericDirtMessageScreen(Component.m_237115_("menu.savingLevel")));
        }
        m_91152_(new GenericDirtMessageScreen(message));
        try {
            server = start.start(player -> {
                f_91074_ = player;
                f_91073_ = player.m_284548_();
                MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
            });
        } catch (IOException | RuntimeException e) {
            System.err.println("[client] could not open world " + folder + ": " + e);
            e.printStackTrace();
            f_91073_ = null;
            f_91074_ = null;
            server = null;
            m_91152_(new AlertScreen(() -> m_91152_(lastScreen), Component.m_237113_("Could not open the world"),
                    Component.m_237113_(String.valueOf(e.getMessage()))));
            return;
        }
        worldFolder = folder;
        lastWorldFolder = folder;
        if (f_91080_ instanceof GenericDirtMessageScreen) {
            m_91152_(null);
        }
    }

    /**
     * The camera angles of a frame after ViewportEvent.ComputeCameraAngles: {yaw, pitch, roll} as
     * offsets from the player's own view (the handlers' shake); zeros outside a world.
     */
    public float[] cameraAngles(float partialTick) {
        if (!isInWorld()) {
            return new float[3];
        }
        float yaw = f_91074_.m_146908_();
        float pitch = f_91074_.m_146909_();
        ViewportEvent.ComputeCameraAngles event = new ViewportEvent.ComputeCameraAngles(partialTick, yaw, pitch, 0.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return new float[] {event.getYaw() - yaw, event.getPitch() - pitch, event.getRoll()};
    }

    /** The camera offsets computed by the last frame. */
    public float[] lastCameraAngles() {
        return lastCameraAngles.clone();
    }

    /** The entity vertices the last frame's renderers produced (nothing is drawn of the 3D world). */
    public int lastFrameVertices() {
        return lastFrameVertices;
    }

    /** The entity vertices of the last frame per render type (its name and texture), in first-use order. */
    public Map<String, Integer> lastFrameRenderTypes() {
        return lastFrameRenderTypes;
    }

    /** The post effects the last frame ran (e.g. the flashlight's chain). */
    public List<String> lastFrameEffects() {
        return mainTarget.appliedEffects();
    }

    /** Starts the integrated server of a world, calling join with the player before it logs in. */
    public interface WorldStart {
        MinecraftServer start(Consumer<ServerPlayer> join) throws IOException;
    }

    /** A new frame of the GUI size (427x240). */
    public BufferedImage renderFrame() {
        BufferedImage image = new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_ARGB);
        renderFrame(image);
        return image;
    }

    /**
     * Draws a frame: in a world a plain sky and ground (no world renderer) set by the camera
     * angles, the level stages (the entities' renderers run before AFTER_ENTITIES), then the HUD through RenderGuiEvent.Pre/Post; then the open screen.
     */
    public void renderFrame(BufferedImage image) {
        float partialTick = 0.0F;
        mainTarget.clearEffects();
        lastFrameVertices = 0;
        lastFrameRenderTypes = Map.of();
        GuiGraphics graphics = new GuiGraphics(image, textures);
        graphics.m_280509_(0, 0, image.getWidth(), image.getHeight(), 0xFF000000);
        if (isInWorld()) {
            lastCameraAngles = cameraAngles(partialTick);
            drawBackdrop(image, f_91074_.m_146909_() + lastCameraAngles[1], lastCameraAngles[2]);
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
                    MultiBufferSource.Counting buffers = EntityRenderDispatcher.renderAll(f_91073_.entities(), partialTick);
                    lastFrameVertices = buffers.vertices();
                    Map<String, Integer> types = new LinkedHashMap<>();
                    buffers.buffers().forEach((type, counter) -> types.put(type.toString(), counter.vertices()));
                    lastFrameRenderTypes = types;
                }
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, partialTick));
            }
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(graphics))) {
                MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
            }
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, -1, -1, partialTick);
        }
        graphics.dispose();
    }

    /** Sky over ground, the horizon moved by the pitch and tilted by the roll; the sky darkens at night. */
    private void drawBackdrop(BufferedImage image, float pitch, float roll) {
        long time = Math.floorMod(f_91073_.m_46468_(), 24000L);
        boolean night = time >= 13000L && time < 23000L;
        Graphics2D g = image.createGraphics();
        int width = image.getWidth();
        int height = image.getHeight();
        g.setColor(new Color(night ? 0xFF0B1026 : 0xFF7FA7E0, true));
        g.fillRect(0, 0, width, height);
        // About 70 degrees of view over the height.
        double horizon = height / 2.0 - pitch * (height / 70.0);
        g.rotate(Math.toRadians(roll), width / 2.0, height / 2.0);
        g.setColor(new Color(night ? 0xFF14240F : 0xFF4F7F32, true));
        g.fillRect(-width, (int) Math.round(horizon), width * 3, height * 3);
        g.dispose();
    }
}
