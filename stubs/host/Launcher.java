// Host: the start; loads the mod, opens the title screen, then plays one typed action a line from stdin and prints what the player sees.
package host;

import com.zenvitix.modbluey.client.ClientQuestState;
import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.item.FlashlightItem;
import com.zenvitix.modbluey.network.QuestSnapshotPacket;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelStorageSource;

public final class Launcher {
    /** Entities within this many blocks of the player are listed by status. */
    private static final double NEARBY = 48.0D;

    private final Minecraft minecraft;

    private Launcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Arguments: [--saves DIR] (default ./saves). Actions come from stdin, one a line; the run ends at quit or at the end of the input. */
    public static void main(String[] args) throws IOException {
        Path saves = Path.of("saves");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--saves") && i + 1 < args.length) {
                saves = Path.of(args[++i]);
            }
        }
        ModLoader.loadAll();
        Minecraft minecraft = Minecraft.init(new LevelStorageSource(saves));
        minecraft.openTitleScreen();
        new Launcher(minecraft).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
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

    /** Runs one action; false when the run ends. */
    private boolean perform(String line) {
        if (line.startsWith("/")) {
            command(line);
            return true;
        }
        String[] words = line.split("\\s+");
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "singleplayer" -> {
                if (minecraft.isInWorld()) {
                    error("singleplayer: leave the world first");
                } else {
                    // The Singleplayer button of the title screen: the world selection opens with the title screen as its parent.
                    if (!(minecraft.f_91080_ instanceof TitleScreen)) {
                        minecraft.openTitleScreen();
                    }
                    minecraft.openWorldSelection();
                }
            }
            case "screen" -> minecraft.screenDescription().forEach(text -> System.out.println("[screen] " + text));
            case "click" -> {
                Integer index = words.length == 2 ? parseInt(words[1]) : null;
                if (index == null) {
                    error("usage: click N");
                } else if (!minecraft.click(index)) {
                    error("click " + index + ": no such active widget on the open screen");
                }
            }
            case "esc" -> {
                if (!minecraft.pressEscape()) {
                    error("esc: no screen that closes with esc");
                }
            }
            case "tick" -> {
                Integer count = words.length == 1 ? Integer.valueOf(1) : words.length == 2 ? parseInt(words[1]) : null;
                if (count == null || count < 0) {
                    error("usage: tick [N]");
                } else {
                    for (int i = 0; i < count && minecraft.isRunning(); i++) {
                        minecraft.runTick();
                    }
                }
            }
            case "status" -> status();
            case "quit" -> {
                quit();
                return false;
            }
            default -> error("unknown action '" + words[0] + "' (singleplayer, screen, click N, esc, tick [N], /command, status, quit)");
        }
        return true;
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
            return;
        }
        ServerLevel level = player.m_284548_();
        System.out.printf(Locale.ROOT, "[status] world %s: player at %.2f %.2f %.2f, health %.1f%n", minecraft.currentWorldFolder(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_21223_());
        System.out.println("[status] main hand " + describe(player.m_21205_()) + ", off hand " + describe(player.m_21206_()));
        System.out.println("[status] day time " + level.m_46468_() + " (day " + (level.m_46468_() / 24000L + 1) + ", time of day "
                + Math.floorMod(level.m_46468_(), 24000L) + "), game time " + level.m_46467_());
        List<Entity> nearby = new ArrayList<>(level.m_6443_(Entity.class, player.m_20191_().m_82400_(NEARBY), entity -> entity != player));
        nearby.sort(Comparator.comparingDouble(entity -> entity.m_20280_(player)));
        for (Entity entity : nearby) {
            System.out.printf(Locale.ROOT, "[status] %s at %.1f %.1f %.1f (%.1f away)%s%n", entityName(entity),
                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), Math.sqrt(entity.m_20280_(player)), entityDetails(entity));
        }
        if (nearby.isEmpty()) {
            System.out.println("[status] no entities within " + (int) NEARBY + " blocks");
        }
        QuestSnapshotPacket quest = ClientQuestState.snapshot();
        if (quest.title().isEmpty()) {
            System.out.println("[hud] no mission (" + quest.state() + ")");
        } else {
            String heading = ClientQuestState.missionNoticeTicks() > 0 ? "NEW MISSION" : "MISSION";
            System.out.println("[hud] " + heading + ": " + quest.title() + " | " + quest.objective()
                    + (quest.target() > 0 ? " | " + quest.current() + " / " + quest.target() : "") + " [" + quest.state() + (quest.complete() ? ", complete" : "") + "]");
        }
        if (ClientQuestState.cinematicTicks() > 0) {
            System.out.println("[hud] cinematic " + ClientQuestState.cinematicCue() + " (" + ClientQuestState.cinematicTicks() + " ticks left)");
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
