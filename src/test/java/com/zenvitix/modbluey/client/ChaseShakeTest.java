package com.zenvitix.modbluey.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.entity.CharacterKind;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import host.Game;
import java.util.Locale;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/**
 * The chase camera shake, read as the camera angle offsets of each tick's frame (Minecraft.lastCameraAngles).
 * The shake oscillates, so its strength is the largest offset over a run of frames.
 */
class ChaseShakeTest {
    /**
     * No shake in bandit_attack with Gore Bluey close; in chase_home (/bluey event 13) it shakes, much more with
     * Gore Bluey 1.5 blocks away than 28 away; reaching home (gore_breach) stops it.
     */
    @Test
    void shakeGrowsAsGoreBlueyNearsAndStopsAtTheBreach() {
        Game game = Game.inChapterOne();
        game.play("/bluey event 12", "tick 1");
        assertEquals(0.0, strongestOffset(game, 0, 10), "bandit_attack, Gore Bluey 8 blocks away");

        game.play("/bluey event 13", "tick 1");
        double far = strongestOffset(game, 28, 24);
        double near = strongestOffset(game, 1.5, 24);
        assertEquals("chase_home", ClientQuestState.snapshot().state());
        assertTrue(far > 0.01, "some shake with Gore Bluey 28 blocks away: " + far);
        assertTrue(near > 3 * far, "near " + near + " vs far " + far);

        game.play("tp -1.5 64 2.5", "tick 10");
        assertEquals("gore_breach", ClientQuestState.snapshot().state());
        assertEquals(0.0, strongestOffset(game, 2, 10), "gore_breach, Gore Bluey kept 2 blocks away");
        assertEquals("gore_breach", ClientQuestState.snapshot().state());
    }

    /**
     * Keeps the player the given distance south of Gore Bluey (0: stays put) for a number of ticks and returns the
     * largest yaw, pitch or roll offset of the frames of the second half.
     */
    private static double strongestOffset(Game game, double distance, int ticks) {
        double strongest = 0.0;
        for (int tick = 0; tick < ticks; tick++) {
            StoryCharacterEntity gore = goreBluey(game);
            if (distance > 0) {
                game.play(String.format(Locale.ROOT, "tp %.2f %.2f %.2f", gore.m_20185_(), gore.m_20186_(), gore.m_20189_() + distance));
            }
            game.play("tick 1");
            if (tick >= ticks / 2) {
                for (float angle : game.minecraft().lastCameraAngles()) {
                    strongest = Math.max(strongest, Math.abs(angle));
                }
            }
        }
        return strongest;
    }

    private static StoryCharacterEntity goreBluey(Game game) {
        ServerPlayer player = game.minecraft().f_91074_;
        return game.minecraft().f_91073_.m_6443_(StoryCharacterEntity.class, player.m_20191_().m_82400_(200.0D),
                entity -> entity.getKind() == CharacterKind.GORE_BLUEY).get(0);
    }
}
