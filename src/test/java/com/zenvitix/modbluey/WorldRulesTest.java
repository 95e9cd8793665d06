package com.zenvitix.modbluey;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import org.junit.jupiter.api.Test;

/** The world rules (ModBlueyEvents): hostile mobs, sleeping, and the hurt cap. */
class WorldRulesTest {
    /** A zombie does not join the "MOD BLUEY - Capitulo 1" world (a story character does); in another world it does. */
    @Test
    void hostileMobsAreKeptOutOfModBlueyWorldsOnly() {
        Game game = Game.inChapterOne();
        String chapter = game.play("summon zombie 3 64 3", "summon mod_bluey:story_character 3 64 3", "logout");
        game.minecraft().m_231466_().m_233157_("OTHER", new LevelSettings("Another world", GameType.SURVIVAL, false, Difficulty.NORMAL,
                false, new GameRules(), WorldDataConfiguration.f_244649_), WorldOptions.m_247394_(), WorldPresets::m_246552_);
        String other = game.play("status", "summon zombie 3 64 3");

        assertTrue(chapter.contains("[summon] minecraft:zombie did not join the level (refused)"), chapter);
        assertTrue(chapter.contains("[summon] mod_bluey:story_character joined the level"), chapter);
        assertTrue(other.contains("\"Another world\""), other);
        assertTrue(other.contains("[summon] minecraft:zombie joined the level"), other);
    }

    /** Once the home bed is placed the chapter is active and sleeping is refused with the mod's message. */
    @Test
    void sleepingIsRefusedWhileTheChapterIsActive() {
        Game game = Game.inChapterOne();
        String out = game.play("place red_bed 1 64 1 south", "sleep 1 64 1");

        assertTrue(out.contains("[actionbar] No puedes dormir durante esta parte del capítulo."), out);
        assertTrue(out.contains("[sleep] refused: OTHER_PROBLEM"), out);
    }

    /** Before the home (SAFE_HOME) and after the night (AFTERMATH) the chapter is not active: the bed is left to the game. */
    @Test
    void sleepingIsLeftToTheGameOutsideTheChapter() {
        Game game = Game.inChapterOne();
        String before = game.play("fill 1 64 1 1 64 1 red_bed", "sleep 1 64 1", "/bluey event 19");
        BlockPos bed = game.minecraft().f_91074_.m_20183_().m_7918_(1, 0, 0);
        String at = bed.m_123341_() + " " + bed.m_123342_() + " " + bed.m_123343_();
        String after = game.play("fill " + at + " " + at + " red_bed", "sleep " + at);

        assertTrue(before.contains("[sleep] refused: NOT_POSSIBLE_NOW"), before);
        assertTrue(before.contains("[chat] Evento 19 cargado"), before);
        assertTrue(after.contains("[sleep] refused: NOT_POSSIBLE_NOW"), after);
        assertFalse((before + after).contains("No puedes dormir"), before + after);
    }

    /** A Gore Bluey hit of 30 leaves 2 health; during CHASE_HOME any hurt leaves at least 2 (here: none taken). */
    @Test
    void goreHitsAndChaseHurtsLeaveTwoHealth() {
        Game game = Game.inChapterOne();
        String reveal = game.play("/bluey event 11", "tick 2", "hurt 30 gore");
        String chase = game.play("/bluey event 13", "tick 2", "hurt 30");

        assertTrue(reveal.contains("[hurt] 18.0 (mob), health 2.0/20.0"), reveal);
        assertTrue(chase.contains("[hurt] no damage taken, health 2.0"), chase);
        assertFalse(chase.contains("[death]"), chase);
    }

    /** The cap only lowers: a small Gore hit passes whole, and outside CHASE_HOME a hurt by anything else is not capped. */
    @Test
    void otherHurtsAreNotCapped() {
        Game game = Game.inChapterOne();
        String out = game.play("/bluey event 11", "tick 2", "hurt 4 gore", "hurt 30");

        assertTrue(out.contains("[hurt] 4.0 (mob), health 16.0/20.0"), out);
        assertTrue(out.contains("[hurt] 30.0 (generic), health 0.0/20.0"), out);
        assertTrue(out.contains("[death] Player died (generic)"), out);
    }
}
