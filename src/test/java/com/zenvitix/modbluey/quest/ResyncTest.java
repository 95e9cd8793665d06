package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/**
 * Logout and login (and respawn) resync the player. Home is the plank hut of story.txt with the bed at 1 64 1;
 * each part stages its scene with /bluey event N.
 */
class ResyncTest {
    private static String after(String out, String marker) {
        int at = out.lastIndexOf(marker);
        assertTrue(at >= 0, marker + " in:\n" + out);
        return out.substring(at);
    }

    private static long count(String out, String text) {
        return out.lines().filter(line -> line.contains(text)).count();
    }

    /**
     * After logout and login the HUD comes back and Bingo's pending question reopens; so does her yes/no choice;
     * after death and respawn during the blood trail the flashlight is given again; a cinematic line cut by the logout
     * (Gore Bluey's 20_comera_bandit) is played again after login.
     */
    @Test
    void loginAndRespawnResyncThePlayer() {
        Game game = Game.atHome();
        String question = game.play("/bluey event 3", "tick 100", "logout", "status", "login", "status", "screen");
        assertTrue(question.contains("[hud] no mission (not_started)"), "the HUD is cleared on leaving:\n" + question);
        String back = after(question, "> login");
        assertTrue(back.contains("[hud] NEW MISSION: Una visita inesperada | Acércate a Bingo y escucha su historia. | 0 / 1 [bingo_intro]"), back);
        assertTrue(back.contains("[screen] Conversación con Bingo\n[screen] 0: ¿Qué pasó? Cuéntame."), back);

        String choice = after(game.play("/bluey event 4", "tick 2", "logout", "login", "tick 2", "screen"), "> login");
        assertTrue(choice.contains("[screen] La petición de Bingo\n[screen] 0: Sí, pueden quedarse\n[screen] 1: No, lo siento"), choice);

        String respawn = game.play("/bluey event 9", "tick 5", "hurt 100", "tick 5", "status");
        assertTrue(respawn.contains("[death] Player died (generic)"), respawn);
        String alive = after(respawn, "> status");
        assertTrue(alive.contains("health 20.0"), alive);
        assertTrue(alive.contains("main hand mod_bluey:flashlight \"Linterna\" x1"), "given again:\n" + alive);
        assertTrue(alive.contains("minecraft:item at"), "the old one was dropped:\n" + alive);
        assertTrue(alive.contains("[find_bandit]"), alive);

        String scene = game.play("/bluey event 12", "tick 30", "logout", "login", "tick 30", "status");
        assertEquals(1, count(scene.substring(0, scene.indexOf("> logout")), "20_comera_bandit"), scene);
        assertEquals(1, count(after(scene, "> login"), "[sound] mod_bluey:dialogue.bluey_maldita.20_comera_bandit"), "replayed:\n" + scene);
        assertTrue(Pattern.compile("kind GORE_BLUEY, animation \\w+, talking").matcher(after(scene, "> status")).find(), scene);
    }

    /** An answer line cut by the logout rolls back to its question: it reopens on login, and answering replays the line. */
    @Test
    void interruptedBingoAnswerAsksAgain() {
        Game game = Game.atHome();
        String cut = game.play("/bluey event 3", "tick 100", "click 0", "tick 5", "logout");
        String back = game.play("login", "tick 2", "screen", "click 0", "tick 5");

        assertTrue(cut.contains("[sound] mod_bluey:dialogue.bingo.02_familia_sin_refugio"), cut);
        assertTrue(back.contains("[screen] 0: ¿Qué pasó? Cuéntame."), back);
        assertTrue(back.contains("[sound] mod_bluey:dialogue.bingo.02_familia_sin_refugio"), back);
    }

    /** Respawning reopens a pending story question (the first refuge question of the breach). */
    @Test
    void respawnReopensThePendingBreachQuestion() {
        Game game = Game.atHome();
        game.play("/bluey event 14", "tick 100");
        String died = after(game.play("hurt 100", "tick 5", "screen"), "[death]");
        String answered = game.play("click 0", "tick 5");

        assertTrue(died.contains("[screen] Conversación con Bingo\n"), "reopened on respawn:\n" + died);
        assertTrue(died.contains("[screen] 0: Bluey nos persigue. ¿Ustedes están bien?"), died);
        assertTrue(answered.contains("[sound] mod_bluey:dialogue.bingo.22_estamos_bien"), answered);
    }
}
