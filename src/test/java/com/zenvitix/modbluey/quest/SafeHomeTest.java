package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/** The safe home, and the rule it rests on (only a bed makes the home). */
class SafeHomeTest {
    /** A bed placed in the hut moves SAFE_HOME to BINGO_ARRIVAL; Bingo comes to the door and knocks. */
    @Test
    void bedAtHomeBringsBingoToTheDoor() {
        Game game = Game.atHome();
        String out = game.play("tick 20", "status");

        assertEquals(ChapterState.BINGO_ARRIVAL, game.session().state());
        assertEquals(new BlockPos(1, 64, 1), game.session().homeBedFoot());
        assertTrue(out.contains("[sound] mod_bluey:effect.bingo.door_knock"), out);
        assertTrue(out.contains("[status] mod_bluey:story_character at 0.5 64.0 -3.5 (4.0 away): kind BINGO"), "Bingo outside the door");
        assertTrue(out.contains("| 0 / 1 [bingo_arrival]"), "the HUD shows the new mission");
    }

    /** Any other block placed in SAFE_HOME leaves the chapter where it is. */
    @Test
    void otherBlocksDoNotMakeAHome() {
        Game game = Game.inChapterOne();
        String out = game.play("place oak_planks 1 64 1", "tick 20", "status");

        assertEquals(ChapterState.SAFE_HOME, game.session().state());
        assertFalse(out.contains("door_knock"), out);
        assertTrue(out.contains("[safe_home]"), out);
    }
}
