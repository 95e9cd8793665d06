package host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import com.zenvitix.modbluey.quest.ChapterSavedData;
import com.zenvitix.modbluey.quest.ChapterSession;
import net.minecraft.client.Minecraft;

/** Test helper: the launcher on a fresh saves folder, playing typed actions and returning what they print. */
public final class Game {
    /** The home of the story runs: a plank hut around 0 64 0 with its door at 0 64 -3, and the home bed at 1 64 1. */
    public static final String[] HUT_AND_BED = {"fill -3 64 -3 3 67 3 oak_planks", "fill -2 64 -2 2 66 2 air",
            "fill 0 64 -3 0 65 -3 air", "place oak_door 0 64 -3 north", "place red_bed 1 64 1 south"};

    private final Launcher launcher;
    private final Path saves;

    private Game(Launcher launcher, Path saves) {
        this.launcher = launcher;
        this.saves = saves;
    }

    /** The program as it starts: the mod loaded (once per JVM) and the title screen, on a new saves folder. */
    public static Game start() {
        try {
            Path saves = Files.createTempDirectory("saves");
            return new Game(Launcher.start(saves), saves);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts chapter 1 from the title screen: the chapter menu's first button, then a few ticks. */
    public static Game inChapterOne() {
        Game game = start();
        game.play("singleplayer", "click 0", "tick 5");
        return game;
    }

    /** Chapter 1 started, the hut built and the home bed placed (the chapter moves on to BINGO_ARRIVAL). */
    public static Game atHome() {
        Game game = inChapterOne();
        game.play(HUT_AND_BED);
        return game;
    }

    /** Plays the actions in order and returns every line they printed. */
    public String play(String... actions) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream original = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String action : actions) {
                System.out.println("> " + action);
                launcher.perform(action);
            }
        } finally {
            System.setOut(original);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        original.print(text);
        return text;
    }

    /** The chapter session of the world the player is in. */
    public ChapterSession session() {
        return ChapterSavedData.get(minecraft().server().m_129783_()).globalSession().orElseThrow();
    }

    public Minecraft minecraft() {
        return launcher.minecraft();
    }

    public Path saves() {
        return saves;
    }
}
