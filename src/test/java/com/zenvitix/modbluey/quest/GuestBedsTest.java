package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import org.junit.jupiter.api.Test;

/**
 * Guest beds. Home is the bed at 1 64 1 (placed in SAFE_HOME); /bluey event 5 then stages GUEST_BEDS around it.
 * The mod rescans the beds around home on game ticks divisible by 40, so "tick 40" always covers one rescan.
 */
class GuestBedsTest {
    private static final String HUD = "Misión 2: Camas para la familia | Construye tres camas para Bingo, Bluey y Muffin. | ";

    private static Game atGuestBeds() {
        Game game = Game.inChapterOne();
        game.play("place red_bed 1 64 1 south", "/bluey event 5", "tick 1");
        return game;
    }

    /** Beds near home count up, breaking one counts down, the third leads to FAMILY_ARRIVAL. */
    @Test
    void threeGuestBedsBringTheFamily() {
        Game game = atGuestBeds();
        String two = game.play("place red_bed 5 64 5 south", "place red_bed 7 64 5 south", "tick 1", "status");
        String one = game.play("break 7 64 5", "tick 1", "status");
        String three = game.play("place red_bed 7 64 5 south", "place red_bed 9 64 5 south", "tick 10", "status");

        assertTrue(two.contains(HUD + "2 / 3 [guest_beds]"), two);
        assertTrue(one.contains(HUD + "1 / 3 [guest_beds]"), one);
        assertEquals(ChapterState.FAMILY_ARRIVAL, game.session().state());
        assertTrue(three.contains("| Recibe a Bingo, Bluey y Muffin en el refugio. | 0 / 1 [family_arrival]"), three);
    }

    /** The home bed never counts, and the rescan counts a guest bed's two halves once. */
    @Test
    void homeBedIsNotAGuestAndEachBedCountsOnce() {
        Game game = atGuestBeds();
        String out = game.play("tick 40", "status", "place red_bed 5 64 5 south", "tick 40", "status");

        assertTrue(out.contains(HUD + "0 / 3 [guest_beds]"), out);
        assertTrue(out.contains(HUD + "1 / 3 [guest_beds]"), out);
        assertEquals(1, game.session().guestBeds().size());
    }

    /** Breaking a guest bed by its head half counts it down as well (the head maps to the bed's foot). */
    @Test
    void breakingTheHeadHalfCountsDown() {
        Game game = atGuestBeds();
        game.play("place red_bed 5 64 5 south", "place red_bed 7 64 5 south");
        String out = game.play("break 7 64 6", "tick 1", "status");

        assertTrue(out.contains("part=head] at 7 64 6 broken"), out);
        assertTrue(out.contains(HUD + "1 / 3 [guest_beds]"), out);
    }

    /** A bed farther than 20 blocks from home never counts, one 18 blocks away counts, before and after the rescan. */
    @Test
    void onlyBedsWithinTwentyBlocksCount() {
        Game game = atGuestBeds();
        String out = game.play("place red_bed 26 64 1 south", "tick 1", "status", "tick 40", "status");
        String near = game.play("place red_bed 19 64 1 south", "tick 1", "status", "tick 40", "status");

        assertTrue(out.contains(HUD + "0 / 3 [guest_beds]"), out);
        assertTrue(near.contains(HUD + "1 / 3 [guest_beds]"), near);
        assertEquals(1, game.session().guestBeds().size(), near);
    }
}
