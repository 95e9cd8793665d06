package com.zenvitix.modbluey.item;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/**
 * The flashlight. /bluey event 9 (FIND_BANDIT) puts it in hotbar slot 1 at home; the player stands at 0.5 64 0.5
 * (eyes at y 65.62), so the beam's light blocks lie on y 65.
 */
class FlashlightTest {
    private static final String LIGHT = "mod_bluey:temporary_light at ";

    private static Game holdingFlashlight() {
        Game game = Game.inChapterOne();
        game.play("/bluey event 9", "tick 2", "tp 0.5 64 0.5 0 0");
        return game;
    }

    /** Use switches it on and off with its sounds and tooltip; the beam follows the view and stops before a wall. */
    @Test
    void switchesOnAndOffAndItsBeamFollowsTheView() {
        Game game = holdingFlashlight();
        String on = game.play("use", "tick 4", "status");
        String west = game.play("tp 0.5 64 0.5 90 0", "tick 4", "status");
        String wall = game.play("fill -8 64 -1 -8 66 1 stone", "tick 4", "status");
        String off = game.play("use", "tick 4", "status");

        assertTrue(on.contains("[sound] mod_bluey:effect.flashlight.toggle_on"), on);
        assertTrue(on.contains("[use] CONSUME, main hand mod_bluey:flashlight \"Linterna\" x1 [glint] tooltip: "
                + "\"Clic derecho para encender o apagar\" \"Encendida\" (on)"), on);
        assertTrue(on.contains(LIGHT + "0 65 3, " + LIGHT + "0 65 6, " + LIGHT + "0 65 9"), "looking south: " + on);
        assertTrue(west.contains(LIGHT + "-11 65 0, " + LIGHT + "-8 65 0, " + LIGHT + "-5 65 0, " + LIGHT + "-2 65 0"), west);
        assertFalse(west.contains(LIGHT + "0 65 3"), "the old beam goes: " + west);
        assertTrue(wall.contains("[status] light: " + LIGHT + "-7 65 0, " + LIGHT + "-5 65 0, " + LIGHT + "-2 65 0\n"), wall);
        assertTrue(off.contains("[sound] mod_bluey:effect.flashlight.toggle_off"), off);
        assertTrue(off.contains("\"Clic derecho para encender o apagar\" \"Apagada\" (off)"), off);
        assertFalse(off.contains(LIGHT), "switched off, the lights go: " + off);
    }

    /** Once it is no longer held (another hotbar slot) the lights go and it is switched off. */
    @Test
    void lightsGoWhenNoLongerHeld() {
        Game game = holdingFlashlight();
        String held = game.play("use", "tick 4", "status");
        String away = game.play("hotbar 2", "tick 4", "status", "hotbar 1");

        assertTrue(held.contains(LIGHT), held);
        assertFalse(away.contains(LIGHT), away);
        assertTrue(away.contains("[hotbar] slot 1: mod_bluey:flashlight \"Linterna\" x1 tooltip: "
                + "\"Clic derecho para encender o apagar\" \"Apagada\" (off)"), away);
    }

    /** The beam passes a block one can walk through (a torch) but never replaces it: only air becomes light. */
    @Test
    void beamPassesThroughATorchWithoutReplacingIt() {
        Game game = holdingFlashlight();
        String out = game.play("fill 0 65 6 0 65 6 torch", "use", "tick 4", "status");

        assertTrue(out.contains(LIGHT + "0 65 3, " + LIGHT + "0 65 9"), out);
        assertTrue(game.minecraft().server().m_129783_().m_8055_(new BlockPos(0, 65, 6)).toString().contains("torch"));
    }
}
