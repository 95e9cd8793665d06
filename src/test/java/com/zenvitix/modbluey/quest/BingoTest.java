package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import org.junit.jupiter.api.Test;

/**
 * Bingo's introduction and her choice. /bluey event 3 stages BINGO_INTRO, /bluey event 4 BINGO_CHOICE (with the
 * yes/no screen open). Line lengths (DialogueCatalog): 01 53 ticks, 02 127, 03 124, 04 177, 05 55.
 */
class BingoTest {

    /** Each line plays with its subtitle and the talking animation; each answered question moves on; then the choice. */
    @Test
    void introductionQuestionsLeadToTheChoice() {
        Game game = Game.inChapterOne();
        String opening = game.play("/bluey event 3", "tick 1", "status", "tick 55", "screen");
        assertTrue(opening.contains("[sound] mod_bluey:dialogue.bingo.01_ayuda_soy_bingo \"Ayuda, ayuda. Soy Bingo.\""), opening);
        assertTrue(opening.contains("kind BINGO, animation ask_help, talking"), opening);
        assertTrue(opening.contains("[bingo_intro]"), opening);
        assertTrue(opening.contains("[screen] Conversación con Bingo\n[screen] 0: ¿Qué pasó? Cuéntame."), opening);

        String first = game.play("click 0", "tick 1", "status", "tick 130", "screen");
        assertTrue(first.contains("[sound] mod_bluey:dialogue.bingo.02_familia_sin_refugio \"Mi mamá desapareció."), first);
        assertTrue(first.contains("kind BINGO, animation talk, talking"), first);
        assertTrue(first.contains("[screen] 0: ¿Qué le pasó a tu mamá?"), first);

        String second = game.play("click 0", "tick 130", "screen");
        assertTrue(second.contains("[sound] mod_bluey:dialogue.bingo.03_ruidos_y_desaparicion \"No lo sé."), second);
        assertTrue(second.contains("[screen] 0: ¿Y qué pasó con tu papá?"), second);

        String third = game.play("click 0", "tick 180", "screen", "status");
        assertTrue(third.contains("[sound] mod_bluey:dialogue.bingo.04_pide_refugio_familia \"De él no sabemos nada."), third);
        assertTrue(third.contains("[screen] La petición de Bingo\n[screen] 0: Sí, pueden quedarse\n[screen] 1: No, lo siento"), third);
        assertTrue(third.contains("| Decide si ayudarás a Bingo, Bluey y Muffin. | 0 / 1 [bingo_choice]"), third);
    }

    /** Answering yes, Bingo thanks the player (line 05), walks off and is gone; BINGO_ACCEPTED_EXIT leads to GUEST_BEDS. */
    @Test
    void yesSendsBingoForTheFamily() {
        Game game = Game.atHome();
        String accepted = game.play("/bluey event 4", "click 0", "tick 1", "status");
        String gone = game.play("tick 200", "status");

        assertTrue(accepted.contains("[sound] mod_bluey:dialogue.bingo.05_ira_por_bluey_y_muffin \"Iré por ellas. Muchas gracias, señor.\""), accepted);
        assertTrue(accepted.contains("kind BINGO, animation accepted_happy, talking"), accepted);
        assertTrue(accepted.contains("| Espera a que Bingo vaya por Bluey y Muffin. | 1 / 1 [bingo_accepted_exit]"), accepted);
        assertTrue(gone.contains("[status] no entities within 48 blocks"), gone);
        assertTrue(gone.contains("NEW MISSION: Misión 2: Camas para la familia | Construye tres camas para Bingo, Bluey y Muffin. | 0 / 3 [guest_beds]"), gone);
    }

    /** Answering no gives BINGO_DECLINED: Bingo leaves (after 80 ticks) and comes back to the door a minute later (1200 ticks). */
    @Test
    void noSendsBingoAwayAndSheComesBack() {
        Game game = Game.atHome();
        String declined = game.play("/bluey event 4", "esc", "click 1", "tick 1", "status", "tick 80", "status");
        String back = game.play("tick 1200", "status");

        assertTrue(declined.contains("[error] esc: no screen that closes with esc"), "the choice must be answered: " + declined);
        assertTrue(declined.contains("kind BINGO, animation rejected_sad"), declined);
        assertTrue(declined.contains("| Bingo se fue triste. Volverá para que puedas reconsiderarlo. | 0 / 1 [bingo_declined]"), declined);
        assertTrue(declined.contains("[status] no entities within 48 blocks"), declined);
        assertTrue(back.contains("[chat] Bingo volverá a pedir ayuda. Puedes cambiar tu decisión."), back);
        assertTrue(back.contains("[sound] mod_bluey:effect.bingo.door_knock"), back);
        assertTrue(back.contains("kind BINGO"), back);
        assertEquals(ChapterSession.BingoChoice.UNDECIDED, game.session().bingoChoice());
    }

    /** The intro waits on the player: an unanswered question keeps its screen open (esc does not close it) and nothing moves on. */
    @Test
    void unansweredQuestionHoldsTheIntro() {
        Game game = Game.inChapterOne();
        String out = game.play("/bluey event 3", "tick 300", "esc", "screen", "status");

        assertTrue(out.contains("[error] esc: no screen that closes with esc"), out);
        assertTrue(out.contains("[screen] 0: ¿Qué pasó? Cuéntame."), out);
        assertFalse(out.contains("02_familia_sin_refugio"), out);
        assertEquals(ChapterSession.BingoIntroPhase.ASK_WHAT_HAPPENED, game.session().bingoIntroPhase());
        assertTrue(out.contains("[bingo_intro]"), out);
    }
}
