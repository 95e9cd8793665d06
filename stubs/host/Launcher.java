// Host: the start; loads the mod, opens the title screen, then plays typed actions (a line each, from stdin or a test) and prints what the player sees.
package host;

import com.zenvitix.modbluey.client.ClientQuestState;
import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.item.FlashlightItem;
import com.zenvitix.modbluey.network.QuestSnapshotPacket;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;

public final class Launcher {
    /** Entities within this many blocks of the player are listed by status. */
    private static final double NEARBY = 48.0D;
    private static final int SHOWN_PER_KIND = 4;
    private static final int LIGHT_RANGE = 16;
    private static final String ACTIONS = "singleplayer, screen, click N, esc, shot FILE.png, tick [N], /command, tp X Y Z [YAW PITCH], "
            + "place BLOCK X Y Z [FACING], fill X1 Y1 Z1 X2 Y2 Z2 BLOCK, break X Y Z, use, hotbar N, hurt AMOUNT [gore], sleep X Y Z, "
            + "summon ENTITY X Y Z, status, logout, login, quit";
    private static final List<String> WORLD_ACTIONS = List.of("tp", "place", "fill", "break", "use", "hotbar", "hurt", "sleep", "summon");
    /** The one client of this JVM; the mod is loaded when it is made. */
    private static Minecraft client;

    private final Minecraft minecraft;

    private Launcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * The launcher on the saves folder, at the title screen. The first call loads the mod (once per JVM) and starts the
     * client; later calls (e.g. from tests) leave any world, saved, and play on the new folder with the same client.
     */
    public static synchronized Launcher start(Path saves) {
        if (client == null) {
            ModLoader.loadAll();
            client = Minecraft.m_91087_();
        }
        client.useSaves(new LevelStorageSource(saves));
        return new Launcher(client);
    }

    /** Arguments: [--saves DIR] (default ./saves). Actions come from stdin, one a line; the run ends at quit or at the end of the input. */
    public static void main(String[] args) throws IOException {
        Path saves = Path.of("saves");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--saves") && i + 1 < args.length) {
                saves = Path.of(args[++i]);
            }
        }
        start(saves).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    private void run(BufferedReader input) throws IOException {
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                if (!perform(line)) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println("[error] " + line + ": " + e);
                e.printStackTrace();
            }
            if (!minecraft.isRunning()) {
                System.out.println("[game] closed");
                return;
            }
        }
        quit();
    }

    /** The client the actions play on (for tests that look at its state). */
    public Minecraft minecraft() {
        return minecraft;
    }

    /** Runs one typed action and prints what the player sees; false when the run ends (quit). */
    public boolean perform(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) {
            return true;
        }
        // In the game, a typed command goes through the chat screen and reaches the server as a
        // packet. Here a line starting with / goes straight to the server's dispatcher, even while
        // a screen is open.
        if (line.startsWith("/")) {
            command(line);
            return true;
        }
        String[] words = line.split("\\s+");
        String action = words[0].toLowerCase(Locale.ROOT);
        if (action.equals("quit")) {
            quit();
            return false;
        }
        ServerPlayer player = minecraft.f_91074_;
        if (player == null && WORLD_ACTIONS.contains(action)) {
            error(action + ": needs a world");
            return true;
        }
        switch (action) {
            case "singleplayer" -> singleplayer();
            case "screen" -> minecraft.screenDescription().forEach(text -> System.out.println("[screen] " + text));
            case "click" -> click(words);
            case "esc" -> {
                if (!minecraft.pressEscape()) {
                    error("esc: no screen that closes with esc");
                }
            }
            case "shot" -> shot(words);
            case "tick" -> tick(words);
            case "tp" -> teleport(player, words);
            case "place" -> place(player, words);
            case "fill" -> fill(player, words);
            case "break" -> breakBlock(player, words);
            case "use" -> use(player);
            case "hotbar" -> hotbar(player, words);
            case "hurt" -> hurt(player, words);
            case "sleep" -> sleep(player, words);
            case "summon" -> summon(player, words);
            case "status" -> status();
            case "logout" -> logout();
            case "login" -> login();
            default -> error("unknown action '" + words[0] + "' (" + ACTIONS + ")");
        }
        return true;
    }

    private void singleplayer() {
        if (minecraft.isInWorld()) {
            error("singleplayer: leave the world first");
            return;
        }
        // The Singleplayer button of the title screen: the world selection opens with the title screen as its parent.
        if (!(minecraft.f_91080_ instanceof TitleScreen)) {
            minecraft.openTitleScreen();
        }
        minecraft.openWorldSelection();
    }

    private void click(String[] words) {
        Integer index = words.length == 2 ? parseInt(words[1]) : null;
        if (index == null) {
            error("usage: click N");
        } else if (!minecraft.click(index)) {
            error("click " + index + ": no such active widget on the open screen");
        }
    }

    private void tick(String[] words) {
        Integer count = words.length == 1 ? Integer.valueOf(1) : words.length == 2 ? parseInt(words[1]) : null;
        if (count == null || count < 0) {
            error("usage: tick [N]");
            return;
        }
        for (int i = 0; i < count && minecraft.isRunning(); i++) {
            minecraft.runTick();
        }
    }

    /** Draws the open screen, or the HUD in the game, into a PNG of the GUI size. */
    private void shot(String[] words) {
        // Unlike the game's screenshot key, which saves a window-sized image under a generated
        // name, this writes the frame to the path given and creates its parent folders first. A
        // name that does not end in .png, in any letter case, is refused.
        if (words.length != 2 || !words[1].toLowerCase(Locale.ROOT).endsWith(".png")) {
            error("usage: shot FILE.png");
            return;
        }
        BufferedImage image = minecraft.renderFrame();
        Path file = Path.of(words[1]).toAbsolutePath();
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            ImageIO.write(image, "png", file.toFile());
        } catch (IOException e) {
            error("shot: " + e.getMessage());
            return;
        }
        String what = minecraft.f_91080_ != null ? "screen " + minecraft.f_91080_.m_96636_().getString() : minecraft.isInWorld() ? "the game's HUD" : "nothing";
        System.out.println("[shot] " + file + " (" + image.getWidth() + "x" + image.getHeight() + "): " + what);
        if (minecraft.isInWorld()) {
            float[] shake = minecraft.lastCameraAngles();
            System.out.printf(Locale.ROOT, "[shot] camera shake yaw %.2f pitch %.2f roll %.2f; post effects %s; entity vertices %d%n",
                    shake[0], shake[1], shake[2], minecraft.lastFrameEffects(), minecraft.lastFrameVertices());
            minecraft.lastFrameRenderTypes().forEach((type, vertices) -> System.out.println("[shot] " + vertices + " vertices " + type));
        }
    }

    private void teleport(ServerPlayer player, String[] words) {
        double[] at = numbers(words, 1, words.length - 1);
        if (at == null || (at.length != 3 && at.length != 5)) {
            error("usage: tp X Y Z [YAW PITCH]");
            return;
        }
        float yaw = at.length == 5 ? (float) at[3] : player.m_146908_();
        float pitch = at.length == 5 ? (float) at[4] : player.m_146909_();
        player.m_8999_(player.m_284548_(), at[0], at[1], at[2], yaw, pitch);
        System.out.printf(Locale.ROOT, "[tp] player at %.2f %.2f %.2f, yaw %.1f pitch %.1f%n", player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_(), player.m_146909_());
    }

    /** Places the block as the player would, facing the given way or the player's; a bed or door takes its two blocks. */
    private void place(ServerPlayer player, String[] words) {
        BlockPos pos = words.length == 5 || words.length == 6 ? blockPos(words, 2) : null;
        Block block = pos == null ? null : block(words[1]);
        Direction facing = words.length == 6 ? Direction.byName(words[5]) : Direction.fromYaw(player.m_146908_());
        if (pos == null || block == null || facing == null || facing == Direction.UP || facing == Direction.DOWN) {
            error("usage: place BLOCK X Y Z [north|south|east|west] (a known block)");
            return;
        }
        boolean placed = player.m_284548_().placeAsPlayer(player, pos, block, facing);
        System.out.println("[place] " + (placed ? player.m_284548_().m_8055_(pos) : block.id() + " refused") + " at " + text(pos));
    }

    /** Sets every block of the box as the fill command does (no events). */
    private void fill(ServerPlayer player, String[] words) {
        // Unlike the game's /fill, this method checks no volume limit. The whole box goes to the
        // level in one call, and the printed count is what that call returns.
        BlockPos from = words.length == 8 ? blockPos(words, 1) : null;
        BlockPos to = words.length == 8 ? blockPos(words, 4) : null;
        BlockState state = words.length == 8 ? BlockState.parse(words[7]) : null;
        if (from == null || to == null || state == null) {
            error("usage: fill X1 Y1 Z1 X2 Y2 Z2 BLOCK (a known block, e.g. oak_planks or red_bed[facing=east])");
            return;
        }
        System.out.println("[fill] " + player.m_284548_().fill(from, to, state) + " blocks set to " + state);
    }

    private void breakBlock(ServerPlayer player, String[] words) {
        BlockPos pos = words.length == 4 ? blockPos(words, 1) : null;
        if (pos == null) {
            error("usage: break X Y Z");
            return;
        }
        BlockState state = player.m_284548_().m_8055_(pos);
        boolean broken = player.m_284548_().breakAsPlayer(player, pos);
        System.out.println("[break] " + state + " at " + text(pos) + (broken ? " broken" : " not broken"));
    }

    private void use(ServerPlayer player) {
        // The game's use key first tries the block or entity under the crosshair and then also the
        // off hand. Here only the main hand's item use runs.
        InteractionResult result = player.useItem(InteractionHand.MAIN_HAND);
        System.out.println("[use] " + result + ", main hand " + describe(player.m_21205_()));
    }

    /** Selects hotbar slot N as the number keys do (1 to 9). */
    private void hotbar(ServerPlayer player, String[] words) {
        Integer slot = words.length == 2 ? parseInt(words[1]) : null;
        if (slot == null || slot < 1 || slot > Inventory.HOTBAR_SIZE) {
            error("usage: hotbar N (1 to 9, the number keys)");
            return;
        }
        player.selectHotbar(slot - 1);
        System.out.println("[hotbar] slot " + slot + ": " + describe(player.m_21205_()));
    }

    /** Damages the player through hurt (LivingHurtEvent), by the nearest Gore Bluey with 'gore'. */
    private void hurt(ServerPlayer player, String[] words) {
        double[] amount = words.length == 2 || words.length == 3 ? numbers(words, 1, 1) : null;
        if (amount == null || amount[0] < 0 || (words.length == 3 && !words[2].equalsIgnoreCase("gore"))) {
            error("usage: hurt AMOUNT [gore]");
            return;
        }
        ServerLevel level = player.m_284548_();
        DamageSource source = level.m_269111_().generic();
        if (words.length == 3) {
            StoryCharacterEntity gore = level.m_6443_(StoryCharacterEntity.class, player.m_20191_().m_82400_(NEARBY),
                    entity -> entity.getKind() == CharacterKind.GORE_BLUEY).stream().min(Comparator.comparingDouble(entity -> entity.m_20280_(player))).orElse(null);
            if (gore == null) {
                error("hurt: no Gore Bluey within " + (int) NEARBY + " blocks");
                return;
            }
            source = level.m_269111_().m_269333_(gore);
        }
        if (!player.m_6469_(source, (float) amount[0])) {
            System.out.printf(Locale.ROOT, "[hurt] no damage taken, health %.1f%n", player.m_21223_());
        }
    }

    private void sleep(ServerPlayer player, String[] words) {
        BlockPos pos = words.length == 4 ? blockPos(words, 1) : null;
        if (pos == null) {
            error("usage: sleep X Y Z");
            return;
        }
        Player.BedSleepingProblem problem = player.trySleep(pos);
        if (problem != null) {
            System.out.println("[sleep] refused: " + problem);
        }
    }

    /** A new entity of the type at the spot joins the level (EntityJoinLevelEvent), unless a handler refuses it. */
    private void summon(ServerPlayer player, String[] words) {
        EntityType<?> type = words.length == 5 ? EntityType.byId(words[1]) : null;
        double[] at = type == null ? null : numbers(words, 2, 3);
        Entity entity = at == null ? null : type.m_20615_(player.m_284548_());
        if (entity == null) {
            error("usage: summon ENTITY X Y Z (a known entity, e.g. zombie)");
            return;
        }
        // The entity takes the player's yaw turned by 180 degrees and a pitch of 0, whereas the
        // game's /summon does not take the summoner's facing.
        entity.m_7678_(at[0], at[1], at[2], player.m_146908_() + 180.0F, 0.0F);
        boolean joined = player.m_284548_().m_7967_(entity);
        System.out.println("[summon] " + type.getId() + (joined ? " joined the level" : " did not join the level (refused)"));
    }

    private void logout() {
        if (!minecraft.isInWorld()) {
            error("logout: not in a world");
            return;
        }
        String folder = minecraft.currentWorldFolder();
        minecraft.leaveWorld();
        System.out.println("[game] left " + folder + " (saved)");
    }

    private void login() {
        if (minecraft.isInWorld() || !minecraft.rejoinWorld()) {
            error("login: no world left to join again");
            return;
        }
        System.out.println("[game] joined " + minecraft.currentWorldFolder());
    }

    /** Runs the command through the server's dispatcher as the player's command source; prints its result. */
    private void command(String line) {
        MinecraftServer server = minecraft.server();
        ServerPlayer player = minecraft.f_91074_;
        if (server == null || player == null) {
            error("commands need a world");
            return;
        }
        // The player's operator level (0 in a single-player world made without cheats: the mod's owner check admits /bluey).
        CommandSourceStack source = new CommandSourceStack(player, server, player.getPermissionLevel());
        int result = server.getCommands().performPrefixedCommand(source, line);
        System.out.println("[result] " + result);
    }

    private void status() {
        ServerPlayer player = minecraft.f_91074_;
        if (player == null) {
            System.out.println("[status] not in a world" + (minecraft.f_91080_ == null ? "" : "; screen " + minecraft.f_91080_.m_96636_().getString()));
            hud();
            return;
        }
        ServerLevel level = player.m_284548_();
        WorldData world = player.m_20194_().m_129910_();
        System.out.printf(Locale.ROOT, "[status] world %s \"%s\" (%s, %s): player at %.2f %.2f %.2f, health %.1f%n", minecraft.currentWorldFolder(),
                world.m_5462_(), world.gameType(), world.difficulty(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_21223_());
        System.out.println("[status] main hand " + describe(player.m_21205_()) + ", off hand " + describe(player.m_21206_()));
        System.out.println("[status] day time " + level.m_46468_() + " (day " + (level.m_46468_() / 24000L + 1) + ", time of day "
                + Math.floorMod(level.m_46468_(), 24000L) + "), game time " + level.m_46467_());
        List<Entity> nearby = new ArrayList<>(level.m_6443_(Entity.class, player.m_20191_().m_82400_(NEARBY), entity -> entity != player));
        nearby.sort(Comparator.comparingDouble(entity -> entity.m_20280_(player)));
        Map<EntityType<?>, Integer> shown = new HashMap<>();
        for (Entity entity : nearby) {
            // The nearest few of each kind (the blood trail has dozens of markers); the rest are counted.
            if (shown.merge(entity.getType(), 1, Integer::sum) <= SHOWN_PER_KIND) {
                System.out.printf(Locale.ROOT, "[status] %s at %.1f %.1f %.1f (%.1f away)%s%n", entityName(entity),
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), Math.sqrt(entity.m_20280_(player)), entityDetails(entity));
            }
        }
        shown.forEach((type, count) -> {
            if (count > SHOWN_PER_KIND) {
                System.out.println("[status] ... and " + (count - SHOWN_PER_KIND) + " more " + type.getId());
            }
        });
        if (nearby.isEmpty()) {
            System.out.println("[status] no entities within " + (int) NEARBY + " blocks");
        }
        lights(player);
        hud();
    }

    /** The client's quest HUD state: the mission it shows and the cinematic cue. */
    private static void hud() {
        QuestSnapshotPacket quest = ClientQuestState.snapshot();
        if (quest.title().isEmpty()) {
            System.out.println("[hud] no mission (" + quest.state() + ")");
        } else {
            String heading = ClientQuestState.missionNoticeTicks() > 0 ? "NEW MISSION" : "MISSION";
            System.out.println("[hud] " + heading + ": " + quest.title() + " | " + quest.objective()
                    + (quest.target() > 0 ? " | " + quest.current() + " / " + quest.target() : "") + " [" + quest.state() + (quest.complete() ? ", done" : "") + "]");
        }
        if (ClientQuestState.cinematicTicks() > 0) {
            System.out.println("[hud] cinematic " + ClientQuestState.cinematicCue() + " (" + ClientQuestState.cinematicTicks() + " ticks left)");
        }
    }

    /** The blocks that give off light within LIGHT_RANGE of the player (e.g. the flashlight's beam). */
    private static void lights(ServerPlayer player) {
        List<String> lights = new ArrayList<>();
        BlockPos at = player.m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(at.m_7918_(-LIGHT_RANGE, -LIGHT_RANGE, -LIGHT_RANGE), at.m_7918_(LIGHT_RANGE, LIGHT_RANGE, LIGHT_RANGE))) {
            BlockState state = player.m_284548_().m_8055_(pos);
            if (state.lightEmission() > 0) {
                lights.add(state.m_60734_().id() + " at " + text(pos));
            }
        }
        if (!lights.isEmpty()) {
            System.out.println("[status] light: " + String.join(", ", lights));
        }
    }

    private static String entityName(Entity entity) {
        return String.valueOf(entity.getType().getId());
    }

    private static String entityDetails(Entity entity) {
        if (entity instanceof StoryCharacterEntity story) {
            return ": kind " + story.getKind() + ", animation " + (story.getAnimationKey().isEmpty() ? "-" : story.getAnimationKey())
                    + (story.isTalking() ? ", talking" : "");
        }
        if (entity instanceof BloodTrailEntity trail) {
            return ": variant " + trail.getVariant();
        }
        if (entity instanceof ItemEntity item) {
            return ": " + describe(item.m_32055_());
        }
        return "";
    }

    private static String describe(ItemStack stack) {
        if (stack.m_41619_()) {
            return "empty";
        }
        return stack.describe() + (stack.m_41720_() instanceof FlashlightItem ? (FlashlightItem.isActive(stack) ? " (on)" : " (off)") : "");
    }

    /** Leaves the world (saved) and ends. */
    private void quit() {
        if (minecraft.isInWorld()) {
            minecraft.leaveWorld();
        }
        System.out.println("[game] quit");
    }

    /** count numbers from words[from], or null when one is missing or not a number. */
    private static double[] numbers(String[] words, int from, int count) {
        if (count < 1 || words.length < from + count) {
            return null;
        }
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            try {
                values[i] = Double.parseDouble(words[from + i]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return values;
    }

    private static BlockPos blockPos(String[] words, int from) {
        double[] at = numbers(words, from, 3);
        return at == null ? null : BlockPos.m_274561_(at[0], at[1], at[2]);
    }

    private static String text(BlockPos pos) {
        return pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_();
    }

    /** The block of an id (a bare name means minecraft:), or null. */
    private static Block block(String name) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        return id == null ? null : Block.byId(id);
    }

    private static Integer parseInt(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void error(String message) {
        System.out.println("[error] " + message);
    }
}
