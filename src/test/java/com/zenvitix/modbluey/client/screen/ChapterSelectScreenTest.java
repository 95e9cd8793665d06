package com.zenvitix.modbluey.client.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class ChapterSelectScreenTest {
    /** The chapter menu takes the place of the world selection. */
    @Test
    void singleplayerShowsTheChapterMenu() {
        String out = Game.start().play("singleplayer", "screen");
        assertTrue(out.contains("[screen] Capítulos\n[screen] 0: Capítulo 1: Empezar\n"
                + "[screen] 1: Capítulo 2: Próximamente [inactive]\n[screen] 2: Creado por Lunwi\n[screen] 3: Back"), out);
    }

    /** Start creates the chapter world and enters it at mission 1. */
    @Test
    void startEntersTheChapterWorld() {
        Game game = Game.inChapterOne();
        String out = game.play("status");
        assertTrue(out.contains("world MOD_BLUEY_CAPITULO_1 \"MOD BLUEY - Capitulo 1\" (SURVIVAL, NORMAL)"), out);
        assertTrue(out.contains("[hud] NEW MISSION: Misión 1: Encuentra un lugar seguro"), out);
        assertTrue(Files.isDirectory(game.saves().resolve("MOD_BLUEY_CAPITULO_1")));
    }

    /** With the world on disk the button continues it, with its progress. */
    @Test
    void continueLoadsTheSavedProgress() {
        Game game = Game.inChapterOne();
        game.play("place red_bed 1 64 1 south", "tick 5", "logout");
        String out = game.play("singleplayer", "screen", "click 0", "tick 2", "status");
        assertTrue(out.contains("[screen] 0: Capítulo 1: Continuar"), out);
        assertTrue(out.contains("[bingo_arrival]"), out);
    }

    /** Restart asks first; cancel keeps the world, confirm makes it anew. */
    @Test
    void restartAsksThenRecreates() {
        Game game = Game.inChapterOne();
        game.play("place red_bed 1 64 1 south", "tick 5", "logout", "singleplayer");
        String cancelled = game.play("click 2", "screen", "click 1", "screen");
        assertTrue(cancelled.contains("[screen] ¿Reiniciar el capítulo 1?"), cancelled);
        assertTrue(cancelled.contains("[screen] 0: Capítulo 1: Continuar"), cancelled);
        String out = game.play("click 2", "click 0", "tick 2", "status");
        assertTrue(out.contains("[safe_home]"), out);
        assertFalse(out.contains("[bingo_arrival]"), out);
    }

    /** The creator credit asks before opening its link; back returns to the parent screen. */
    @Test
    void creditAndBack() {
        Game game = Game.start();
        String out = game.play("singleplayer", "click 2", "screen", "click 0");
        assertTrue(out.contains("[screen] Are you sure you want to open the following website?"), out);
        assertTrue(out.contains("[link] https://creator.example/channel\n[screen] Capítulos"), out);
        out = game.play("click 3", "screen");
        assertTrue(out.contains("[screen] Minecraft"), out);
    }
}
