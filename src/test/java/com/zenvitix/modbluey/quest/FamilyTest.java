/*
 * Drives the chapter through the family's arrival, the blood trail and Bandit's scene by typing
 * actions into a Game and asserting on the text it prints. Each test stages its scene with a
 * /bluey event. It then calls until to tick the world in steps of 10 until a sound or screen line
 * appears, and reads positions and progress out of status output with the two patterns. Outputs of
 * successive play calls are concatenated, so later checks see the whole scene, while substrings
 * from the last "> status" limit checks to the newest snapshot.
 */
package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

/**
 * The family, the blood trail and Bandit. /bluey event 6 stages FAMILY_ARRIVAL at the hut built here (door at
 * 0 64 -3 facing north, inside -2..2), event 9 FIND_BANDIT (player on the first marker, with the flashlight),
 * event 10 BANDIT_WARNING (player facing Bandit). The HUD snapshot is re-sent every 10 server ticks, so reads wait 10 ticks.
 */
class FamilyTest {
    /**
     * Group 1 is the n of the HUD's "| n / 36" line; the pipe and brackets are escaped as
     * literals, so only the find_bandit progress matches.
     */
    private static final Pattern TRAIL_PROGRESS = Pattern.compile("\\| (\\d+) / 36 \\[find_bandit\\]");
    /**
     * Groups 1 to 3 are the character's three coordinates and group 4 its kind; only the three
     * family kinds match, so lines for Bandit or Gore Bluey are skipped.
     */
    private static final Pattern FAMILY = Pattern.compile("\\[status\\] mod_bluey:story_character at (\\S+) (\\S+) (\\S+) .*kind (BINGO|BLUEY|MUFFIN)");

    /** Ticks 10 at a time until the output shows the text (at most max ticks); returns everything printed. */
    private static String until(Game game, String text, int max) {
        StringBuilder out = new StringBuilder();
        // The text is checked before each step, so the loop stops as soon as it appears; max 400
        // allows 40 steps (ticks 0, 10 … 390), max 150 allows 15.
        for (int ticks = 0; ticks < max && !out.toString().contains(text); ticks += 10) {
            out.append(game.play("tick 10"));
        }
        // Fails with the whole output instead of returning when the text never appeared within max
        // ticks.
        assertTrue(out.toString().contains(text), "no \"" + text + "\" within " + max + " ticks:\n" + out);
        return out.toString();
    }

    private static String tpTo(BlockPos pos) {
        // Adds 0.5 to the first and third tp values so the player lands in the middle of the
        // block; Locale.ROOT keeps the decimal separator a dot whatever the JVM locale.
        return String.format(Locale.ROOT, "tp %.1f %d %.1f", pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    /** Bingo's, Bluey's and Muffin's x z in the status output (the three kinds, in any order). */
    private static List<double[]> family(String status) {
        List<double[]> at = new ArrayList<>();
        Matcher m = FAMILY.matcher(status);
        // Each find resumes after the previous match, so every matching status line adds one
        // {first, third} pair; the height in group 2 is dropped.
        while (m.find()) {
            at.add(new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(3))});
        }
        // Exactly three entries, so a missing or doubled family member fails here and callers can
        // loop over one entry per member.
        assertEquals(3, at.size(), status);
        return at;
    }

    /** Arrival, introductions, Muffin's and Bingo's questions, the family lets in, Bingo's request, the flashlight. */
    @Test
    void familyArrivesIntroducesAndHandsOverTheFlashlight() {
        // atHome has already placed the bed (BINGO_ARRIVAL); event 6 jumps ahead to
        // FAMILY_ARRIVAL.
        Game game = Game.atHome();
        String arrival = game.play("/bluey event 6", "tick 1", "status");
        assertEquals(3, family(arrival).size());
        assertTrue(arrival.contains("NEW MISSION: La familia llega | Recibe a Bingo, Bluey y Muffin en el refugio. | 0 / 1 [family_arrival]"), arrival);

        // A fresh status after the wait shows Bingo's animation while her first line is still
        // playing.
        String talking = until(game, "06_llegamos_presenta_bluey", 400) + game.play("status");
        assertTrue(talking.contains("kind BINGO, animation talk, talking"), talking);
        // intro keeps the earlier talking output, so each of the five lines below may be found in
        // either part.
        String intro = talking + until(game, "[screen] Conversación con Muffin", 400) + game.play("screen", "status");
        for (String line : List.of("bingo.06_llegamos_presenta_bluey \"Señor, señor, ya llegamos.", "bluey.07_se_presenta \"Hola. Yo me llamo Bluey.\"",
                "bingo.08_presenta_muffin \"Y ella es mi prima Muffin.\"", "muffin.09_se_presenta \"Hola, yo soy Muffin.\"",
                "muffin.10_critica_refugio \"Señor, su casa está muy fea, ¿no cree?\"")) {
            assertTrue(intro.contains("[sound] mod_bluey:dialogue." + line), line + " in:\n" + intro);
        }
        assertTrue(intro.contains("[screen] 0: Pues váyanse a la ALV."), intro);
        assertTrue(intro.contains("[family_intro]"), intro);

        // click 0 picks the first answer on the open conversation screen, which moves the dialogue
        // on.
        String entry = game.play("click 0") + until(game, "[screen] Conversación con Bingo", 300) + game.play("screen", "status");
        assertTrue(entry.contains("[sound] mod_bluey:dialogue.bingo.11a_reaccion_no \"No, no.\""), entry);
        assertTrue(entry.contains("[sound] mod_bluey:dialogue.bingo.12_disculpa_a_muffin"), entry);
        assertTrue(entry.contains("[screen] 0: Sí, pasen."), entry);
        // Only the status printed last is parsed, so the positions are the ones after Bingo's
        // apology.
        for (double[] at : family(entry.substring(entry.lastIndexOf("> status")))) {
            // The door is at z -3 facing north, so a z below -3.0 is outside; Bingo's door spot,
            // for example, is z -3.5.
            assertTrue(at[1] < -3.0, "waits outside the door until let in: z " + at[1]);
        }

        String request = game.play("click 0") + until(game, "[screen] Conversación con Bingo", 400) + game.play("screen", "status");
        assertTrue(request.contains("[sound] mod_bluey:dialogue.bingo.13_pide_favor"), request);
        assertTrue(request.contains("| Escucha a Bingo y recibe la linterna. | 0 / 1 [bingo_search_request]"), request);
        assertTrue(request.contains("[screen] 0: Sí, dime."), request);
        for (double[] at : family(request.substring(request.lastIndexOf("> status")))) {
            // The hollow interior spans blocks -2..2, so coordinates must lie in [-2, 3): 2.7
            // passes, 3.0 fails.
            assertTrue(at[0] >= -2 && at[0] < 3 && at[1] >= -2 && at[1] < 3, "inside the hut: " + at[0] + " " + at[1]);
        }

        String direction = game.play("click 0") + until(game, "[screen] Conversación con Bingo", 200) + game.play("screen");
        assertTrue(direction.contains("[sound] mod_bluey:dialogue.bingo.14_pide_buscar_bandit"), direction);
        assertTrue(direction.contains("[screen] 0: Sí. ¿Por dónde lo viste?"), direction);
        // The extra tick 10 covers one HUD re-send, so the status shows the trail progress that
        // starts with the flashlight.
        String flashlight = game.play("click 0") + until(game, "[sound] mod_bluey:ambient.blood_trail", 300) + game.play("tick 10", "status");
        assertTrue(flashlight.contains("[sound] mod_bluey:dialogue.bingo.15_da_direccion_y_linterna \"Vaya todo derecho por ahí."), flashlight);
        assertTrue(flashlight.contains("[status] main hand mod_bluey:flashlight \"Linterna\" x1"), flashlight);
        assertTrue(TRAIL_PROGRESS.matcher(flashlight).find(), flashlight);
    }

    /** Standing on each marker in turn counts n/36 upward, and the end of the trail (Bandit) leads to BANDIT_WARNING. */
    @Test
    void bloodTrailLeadsToBandit() {
        // No hut is built here; event 9 stages FIND_BANDIT with the flashlight already in hand.
        Game game = Game.inChapterOne();
        String start = game.play("/bluey event 9", "tick 1", "status");
        assertTrue(start.contains("[status] main hand mod_bluey:flashlight"), start);
        assertTrue(start.contains("[status] mod_bluey:blood_trail at"), start);
        // Markers are read from the session, not from output, so the loop can teleport onto each
        // in order.
        List<BlockPos> markers = game.session().trail();
        assertEquals(markers.get(markers.size() - 1), game.session().banditAnchor(), "the last marker is Bandit's spot");

        List<Integer> progress = new ArrayList<>();
        String last = "";
        for (BlockPos marker : markers) {
            // tick 10 covers one HUD re-send, so each status reflects the marker just reached.
            last = game.play(tpTo(marker), "tick 10", "status");
            Matcher m = TRAIL_PROGRESS.matcher(last);
            // Once the find_bandit line is gone the quest has moved on to Bandit, so the loop
            // stops and last holds that output.
            if (!m.find()) {
                break;
            }
            progress.add(Integer.parseInt(m.group(1)));
        }
        // More than 30 of the 36 reads must succeed, so the player really followed the trail to
        // near its end.
        assertTrue(progress.size() > 30, "followed to near the end: " + progress);
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1), "never counts down: " + progress);
        }
        // More than 25 different values show the count rising as markers are passed, not staying
        // flat.
        assertTrue(progress.stream().distinct().count() > 25, "counts up as the markers are passed: " + progress);
        // Standing on the first marker already counts it, so the first read is above zero.
        assertTrue(progress.get(0) > 0, progress.toString());
        assertTrue(last.contains("[sound] mod_bluey:dialogue.bandit.16_no_debiste_venir \"No debiste venir aquí.\""), last);
        assertTrue(last.contains("kind BANDIT, animation talk_warn, talking"), last);
        assertTrue(last.contains("NEW MISSION: El secreto de Bluey | Escucha a Bandit y prepárate para correr. | 0 / 1 [bandit_warning]"), last);
    }

    /** The count follows the trail in order: a jump to a far marker passes none of the ones skipped. */
    @Test
    void trailProgressDoesNotSkipMarkers() {
        Game game = Game.inChapterOne();
        String start = game.play("/bluey event 9", "tick 10", "status");
        Matcher before = TRAIL_PROGRESS.matcher(start);
        assertTrue(before.find(), start);
        // Marker 20 lies far along the trail; the count after the jump must equal the one read
        // before it.
        String jumped = game.play(tpTo(game.session().trail().get(20)), "tick 10", "status");

        assertTrue(jumped.contains("| " + before.group(1) + " / 36 [find_bandit]"), jumped);
    }

    /** Bandit's two questions, Bluey turns (GORE_REVEAL), she eats Bandit (bites, blood), then CHASE_HOME. */
    @Test
    void banditWarnsThenGoreBlueyEatsHim() {
        Game game = Game.inChapterOne();
        // The three parts are joined so the sound, animation and question checks below search one
        // string.
        String warning = game.play("/bluey event 10", "tick 1", "status") + until(game, "[screen] Conversación con Bandit", 100) + game.play("screen");
        assertTrue(warning.contains("[sound] mod_bluey:dialogue.bandit.16_no_debiste_venir"), warning);
        assertTrue(warning.contains("kind BANDIT, animation talk_warn, talking"), warning);
        assertTrue(warning.contains("[screen] 0: Bingo me pidió que te buscara. ¿Qué pasó?"), warning);

        String second = game.play("click 0") + until(game, "[screen] Conversación con Bandit", 250) + game.play("screen");
        assertTrue(second.contains("[sound] mod_bluey:dialogue.bandit.17_revela_ataque_bluey \"Es ella. Es ella. Es Bluey."), second);
        assertTrue(second.contains("[screen] 0: ¿Bluey? ¿Tu propia hija?"), second);

        // Waits for the stinger sound, which is played after Bandit's order to flee.
        String reveal = game.play("click 0") + until(game, "reveal_stinger", 150) + game.play("status");
        assertTrue(reveal.contains("[sound] mod_bluey:dialogue.bandit.18_ordena_huir \"No, corre. Yo ya no tengo escapatoria.\""), reveal);
        assertTrue(reveal.contains("kind GORE_BLUEY, animation reveal_roar"), reveal);
        assertTrue(reveal.contains("[gore_reveal]"), reveal);
        assertEquals(ChapterSession.BlueyForm.GORE, game.session().blueyForm());
        // The normal Bluey's NPC id is cleared when she turns, so no normal Bluey remains.
        assertTrue(game.session().npcUuid(ChapterSession.NpcRole.BLUEY_NORMAL).isEmpty(), "normal Bluey is gone");

        String revealed = until(game, "19_revela_secreto", 60);
        assertTrue(revealed.contains("\"Hola, papá. Parece ser que le dijiste al señor nuestro secretito.\""), revealed);
        // The status taken here is the baseline of blood marks before the bites, compared at the
        // end.
        String before = until(game, "20_comera_bandit", 120) + game.play("status");
        assertTrue(before.contains("[bandit_attack]"), before);
        String attack = until(game, "pain_scream_1", 120) + game.play("status");
        assertTrue(attack.contains("kind GORE_BLUEY, animation eat_bandit"), attack);
        assertTrue(attack.contains("kind BANDIT, animation attacked"), attack);
        assertTrue(attack.contains("[hud] cinematic eat_bandit"), attack);

        // tick 20 after the death gasp covers two HUD re-sends, so the chase mission and Bandit's
        // absence show.
        String chase = until(game, "death_gasp", 150) + game.play("tick 20", "status");
        assertTrue(chase.contains("[sound] mod_bluey:effect.bluey_maldita.flesh_crunch"), chase);
        assertTrue(chase.contains("[sound] mod_bluey:effect.bluey_maldita.flesh_tear"), chase);
        // Four more marks than at the baseline: three bites plus one at the end.
        assertEquals(bloodTrails(before) + 4, bloodTrails(chase), "a blood mark for each of the three bites and one at the end");
        assertFalse(chase.contains("kind BANDIT"), chase);
        assertTrue(chase.contains("¡Corre al refugio! | Escapa de Bluey maldita y vuelve a tu hogar. | 0 / 1 [chase_home]"), chase);
    }

    /** The blood trail entities near the player in the last status of the output. */
    private static int bloodTrails(String out) {
        // Only the final status block is counted; lastIndexOf throws if the output holds no status
        // at all.
        String status = out.substring(out.lastIndexOf("[status] world "));
        int listed = (int) status.lines().filter(line -> line.startsWith("[status] mod_bluey:blood_trail at")).count();
        Matcher more = Pattern.compile("\\[status\\] \\.\\.\\. and (\\d+) more mod_bluey:blood_trail").matcher(status);
        // The status lists some blood trail lines and a "... and N more" line for the rest, so the
        // total is the listed lines plus N, or just the listed ones when that line is absent.
        return listed + (more.find() ? Integer.parseInt(more.group(1)) : 0);
    }
}
