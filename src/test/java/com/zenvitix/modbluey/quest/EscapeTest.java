package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.registry.ModEntities;
import host.Game;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.pathfinder.Path;
import org.junit.jupiter.api.Test;

/**
 * The chase home, the breach, the tunnel and dawn, played through typed actions. Home is a 7x7 plank hut
 * around 0 64 0 with its door at 0 64 -3 and the home bed at 1 64 1 (as in story.txt); each test stages its job's start
 * with /bluey event N. Bingo waits at -1.5 64 1.5 and Muffin at 2.5 64 1.5 once the family is back home.
 */
class EscapeTest {
    private static final Pattern GORE = Pattern.compile("\\(([0-9.]+) away\\): kind GORE_BLUEY, animation (\\w+)");

    /** Gore Bluey's distance and animation in a status output (the last one printed). */
    private static MatchResult gore(String status) {
        MatchResult last = null;
        for (Matcher m = GORE.matcher(status); m.find(); ) {
            last = m.toMatchResult();
        }
        assertTrue(last != null, "Gore Bluey within 48 blocks:\n" + status);
        return last;
    }

    /** Ticks 10 at a time until the open screen offers the given answer (at most maxTicks); returns what was printed. */
    private static String untilOption(Game game, String option, int maxTicks) {
        StringBuilder out = new StringBuilder();
        for (int t = 0; t < maxTicks; t += 10) {
            String step = game.play("tick 10", "screen");
            out.append(step);
            if (step.contains("[screen] 0: " + option)) {
                return out.toString();
            }
        }
        throw new AssertionError("no question offering \"" + option + "\" within " + maxTicks + " ticks:\n" + out);
    }

    /** Plank blocks left of the hut's walls and roof (119 when built, the door gap and the interior excluded). */
    private static int hutPlanksLeft(Game game) {
        ServerLevel level = game.minecraft().server().m_129783_();
        int planks = 0;
        for (int x = -3; x <= 3; x++) {
            for (int y = 64; y <= 67; y++) {
                for (int z = -3; z <= 3; z++) {
                    if (level.m_8055_(new BlockPos(x, y, z)).toString().contains("oak_planks")) {
                        planks++;
                    }
                }
            }
        }
        return planks;
    }

    /**
     * Gore Bluey runs the player down and keeps hitting, but never kills (health ends at 2); reaching home, by
     * Bingo, leads to GORE_BREACH: Bingo's "¿Qué está pasando?", the gore_breach cue and the breach mission.
     */
    @Test
    void chaseHomeIsNotLethalAndEndsInTheBreach() {
        Game game = Game.atHome();
        String chase = game.play("/bluey event 13", "tick 300", "status");

        assertTrue(chase.contains("[chat] Evento 13 cargado: Persecución hasta el refugio"), chase);
        assertTrue(chase.contains("[sound] mod_bluey:effect.bluey_maldita.swipe_hit"), "she catches up and hits:\n" + chase);
        assertTrue(chase.contains("[hurt] 4.0 (mob)"), chase);
        assertTrue(Pattern.compile("player at [-0-9. ]+, health 2\\.0\\n").matcher(chase).find(), "health left at 2:\n" + chase);
        assertFalse(chase.contains("[death]"), chase);
        assertTrue(Double.parseDouble(gore(chase).group(1)) < 3.0, "Gore Bluey stays on the player:\n" + chase);
        assertTrue(chase.contains("Escapa de Bluey maldita y vuelve a tu hogar. | 0 / 1 [chase_home]"), chase);
        assertEquals(ChapterState.CHASE_HOME, game.session().state());

        String home = game.play("tp 0.5 64 0.5", "tick 20", "status");
        assertTrue(home.contains("[sound] mod_bluey:dialogue.bingo.21_que_esta_pasando \"¿Qué está pasando?\""), home);
        assertTrue(home.contains("[hud] cinematic gore_breach"), home);
        assertTrue(home.contains("De vuelta en el refugio | Escucha a Bingo y prepárate: Bluey maldita está afuera. | 0 / 1 [gore_breach]"), home);
        assertFalse(home.contains("[hurt]"), "no more hits at home:\n" + home);
        assertEquals(ChapterState.GORE_BREACH, game.session().state());
    }

    /** Gore Bluey, who never opens doors, finds no path through the hut's closed door to the player; Bingo's runs through. */
    @Test
    void closedDoorStopsThePathOfWhoCannotOpenIt() {
        Game game = Game.atHome();
        ServerLevel level = game.minecraft().server().m_129783_();
        for (CharacterKind kind : List.of(CharacterKind.GORE_BLUEY, CharacterKind.BINGO)) {
            StoryCharacterEntity npc = ModEntities.STORY_CHARACTER.get().m_20615_(level);
            npc.setKind(kind);
            npc.m_7678_(0.5D, 64.0D, -8.5D, 0.0F, 0.0F);
            Path path = npc.m_21573_().m_7864_(new BlockPos(0, 64, 0), 0);
            assertEquals(kind == CharacterKind.BINGO, path.m_77403_(), kind + ": " + path);
        }
    }

    /**
     * Bingo's five refuge lines, each of the four questions opening the dialogue screen and its answer moving the
     * talk on, while Gore Bluey prowls around the hut (scratching, outside the 7-block ring); then DIG_TUNNEL, 0 / 8.
     */
    @Test
    void breachDialogueLeadsToDigging() {
        Game game = Game.atHome();
        StringBuilder out = new StringBuilder(game.play("/bluey event 14"));
        out.append(untilOption(game, "Bluey nos persigue. ¿Ustedes están bien?", 200));
        String prowl1 = game.play("status");
        out.append(game.play("click 0")).append(untilOption(game, "Bluey atacó a Bandit. Ya no es la Bluey que conoces.", 400));
        String prowl2 = game.play("status");
        out.append(game.play("click 0")).append(untilOption(game, "Sí. Tenemos que salir de aquí.", 400));
        out.append(game.play("click 0")).append(untilOption(game, "Lo siento, Bingo… Bandit murió.", 400));
        out.append(game.play("click 0", "tick 20", "status"));
        String all = out.toString();

        int last = -1;
        for (String line : new String[] {"21_que_esta_pasando", "22_estamos_bien", "23_pregunta_que_pasa_bluey",
                "24_pregunta_si_bluey_hara_dano", "25_pregunta_por_bandit"}) {
            int at = all.indexOf("[sound] mod_bluey:dialogue.bingo." + line);
            assertTrue(at > last, line + " plays, in order:\n" + all);
            last = at;
        }
        assertTrue(all.contains("[sound] mod_bluey:effect.bluey_maldita.break_wall_whoosh"), "Gore scratches at the hut");
        for (String prowl : new String[] {prowl1, prowl2}) {
            MatchResult gore = gore(prowl);
            assertEquals("sprint", gore.group(2), prowl);
            assertTrue(Double.parseDouble(gore.group(1)) >= 6.0, "Gore Bluey stays outside the hut:\n" + prowl);
        }
        assertEquals(ChapterState.DIG_TUNNEL, game.session().state());
        assertTrue(all.contains("Misión 4: Cava una salida | Cava 8 bloques hacia abajo desde el refugio. | 0 / 8 [dig_tunnel]"), all);
    }

    /** The breach talk waits for the player at Bingo's side: away from the hut nothing is said or asked. */
    @Test
    void breachTalkWaitsForThePlayerByBingo() {
        Game game = Game.atHome();
        String away = game.play("/bluey event 14", "tp 0.5 64 -12.5", "tick 100", "screen");
        String back = game.play("tp 0.5 64 0.5", "tick 5");

        assertFalse(away.contains("[sound] mod_bluey:dialogue.bingo"), away);
        assertFalse(away.contains("[screen] Conversación con Bingo"), away);
        assertTrue(back.contains("[sound] mod_bluey:dialogue.bingo.21_que_esta_pasando"), back);
    }

    /**
     * Digging straight down from home counts n / 8 (Bingo drops into the shaft after the player); at 8 below home
     * the chapter goes on to WAIT_DAWN: the wait_for_dawn cue, the clock at 23000, Bingo and Muffin beside the player.
     */
    @Test
    void digEightDownToWaitForDawn() {
        Game game = Game.atHome();
        game.play("/bluey event 15", "tick 2");
        String half = game.play("break 0 63 0", "break 0 62 0", "break 0 61 0", "break 0 60 0", "tick 2", "status");
        String down = game.play("break 0 59 0", "break 0 58 0", "break 0 57 0", "break 0 56 0", "tick 5", "status");
        String waiting = game.play("tick 10", "status");

        assertTrue(half.contains("Cava 8 bloques hacia abajo desde el refugio. | 4 / 8 [dig_tunnel]"), half);
        assertTrue(half.contains("kind BINGO, animation run"), "Bingo follows into the shaft:\n" + half);
        assertTrue(down.contains("[hud] cinematic wait_for_dawn"), down);
        assertTrue(Pattern.compile("day time 2300\\d ").matcher(down).find(), "the clock set to 23000:\n" + down);
        assertEquals(ChapterState.WAIT_DAWN, game.session().state());
        assertTrue(waiting.contains("Sobrevive hasta el amanecer | Permanece en el túnel con Bingo y Muffin. | 0 / 1 [wait_dawn]"), waiting);
        assertTrue(Pattern.compile("at [-0-9.]+ 56\\.0 [-0-9.]+ \\([0-9.]+ away\\): kind BINGO").matcher(waiting).find(), waiting);
        assertTrue(Pattern.compile("at [-0-9.]+ 56\\.0 [-0-9.]+ \\([0-9.]+ away\\): kind MUFFIN").matcher(waiting).find(), waiting);
    }

    /** Only blocks below home and within 12 blocks of it count, by depth: a level row counts 1, blocks far off none. */
    @Test
    void onlyDiggingDownFromHomeCounts() {
        Game game = Game.atHome();
        game.play("/bluey event 15", "tick 2");
        String row = game.play("break -1 63 -1", "break 0 63 -1", "break 1 63 -1", "tick 2", "status");
        String far = game.play("break 14 63 0", "break 14 62 0", "break 14 61 0", "tick 2", "status");

        assertTrue(row.contains("| 1 / 8 [dig_tunnel]"), row);
        assertTrue(far.contains("| 1 / 8 [dig_tunnel]"), far);
        assertEquals(ChapterState.DIG_TUNNEL, game.session().state());
    }

    /**
     * /bluey event 16: ESCORT_TUNNEL starts with the player, Bingo and Muffin at the tunnel's entrance (5 64 1,
     * the tunnel running east from home); the family follows the player down, and 8 below home the chapter goes on to
     * WAIT_DAWN with both beside the player.
     */
    @Test
    void escortEventLeadsTheFamilyDownToWaitForDawn() {
        Game game = Game.atHome();
        String staged = game.play("/bluey event 16", "tick 20", "status");
        assertTrue(staged.contains("[chat] Evento 16 cargado: Escape con Bingo y Muffin"), staged);
        assertTrue(staged.contains("player at 5.50 63.00 1.50"), staged);
        assertTrue(staged.contains("Escapa con Bingo y Muffin | Guíalos por el túnel hasta la salida segura. | 0 / 2 [escort_tunnel]"), staged);
        assertTrue(Pattern.compile("\\(([01])\\.\\d away\\): kind BINGO").matcher(staged).find(), "Bingo beside the player:\n" + staged);
        assertTrue(Pattern.compile("\\(([01])\\.\\d away\\): kind MUFFIN").matcher(staged).find(), "Muffin beside the player:\n" + staged);
        assertEquals(ChapterState.ESCORT_TUNNEL, game.session().state(), "the escort lasts until the player is down");

        String led = game.play("tp 8.5 61 1.5 90 0", "tick 20", "status");
        Matcher bingo = Pattern.compile("\\(([0-9.]+) away\\): kind BINGO").matcher(led);
        assertTrue(bingo.find() && Double.parseDouble(bingo.group(1)) < 3.0, "Bingo follows the player:\n" + led);

        String down = game.play("tp 13.5 56 1.5 90 0", "tick 2", "status");
        assertEquals(ChapterState.WAIT_DAWN, game.session().state());
        assertTrue(down.contains("[hud] cinematic wait_for_dawn"), down);
        assertTrue(Pattern.compile("day time 2300\\d ").matcher(down).find(), "the clock set to 23000:\n" + down);
        assertTrue(Pattern.compile("\\(1\\.\\d away\\): kind BINGO").matcher(down).find(), "Bingo beside the player:\n" + down);
        assertTrue(Pattern.compile("\\(1\\.\\d away\\): kind MUFFIN").matcher(down).find(), "Muffin beside the player:\n" + down);
    }

    /**
     * From /bluey event 17, 100 ticks before dawn: WAIT_DAWN holds until morning; at dawn Gore Bluey is gone and
     * the refuge destroyed (EMERGE, which waits for the player to come up); on the surface AFTERMATH (refuge_collapse cue)
     * lasts 400 ticks, then COMPLETE: the chapter_complete cue, and the client leaves the world for the chapter menu.
     */
    @Test
    void dawnToTheEndOfTheChapter() {
        Game game = Game.atHome();
        String night = game.play("/bluey event 17", "tick 99", "status");
        assertTrue(night.contains("day time 23999"), night);
        assertEquals(ChapterState.WAIT_DAWN, game.session().state());
        assertTrue(hutPlanksLeft(game) > 100, "the hut stands through the night: " + hutPlanksLeft(game));

        String dawn = game.play("tick 20", "status");
        assertEquals(ChapterState.EMERGE, game.session().state(), "dawn, still in the tunnel");
        assertFalse(dawn.contains("kind GORE_BLUEY"), dawn);
        assertTrue(dawn.contains("Regresa a la superficie | Sube cuando haya amanecido. | 0 / 1 [emerge]"), dawn);
        assertTrue(hutPlanksLeft(game) < 90, "the refuge is destroyed (41 to 52 of 119 are left in runs): " + hutPlanksLeft(game) + " planks left");

        String up = game.play("tp 0.5 64 20.5 180 0", "tick 2", "status");
        assertEquals(ChapterState.AFTERMATH, game.session().state());
        assertTrue(up.contains("[hud] cinematic refuge_collapse"), up);

        String end = game.play("tick 400", "status");
        assertEquals(ChapterState.COMPLETE, game.session().state());
        assertTrue(end.contains("[hud] NEW MISSION: Capítulo 1 terminado | Bingo y Muffin sobrevivieron. Bandit murió durante el ataque. | 1 / 1 [complete, done]"), end);
        assertTrue(end.contains("[hud] cinematic chapter_complete"), end);

        String menu = game.play("tick 100", "screen", "status");
        assertTrue(menu.contains("[screen] Capítulos\n[screen] 0: Capítulo 1: Continuar"), menu);
        assertTrue(menu.contains("[status] not in a world; screen Capítulos"), menu);
    }
}
