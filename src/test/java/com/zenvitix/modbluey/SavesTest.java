package com.zenvitix.modbluey;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.entity.BloodTrailEntity;
import com.zenvitix.modbluey.entity.StoryCharacterEntity;
import com.zenvitix.modbluey.quest.ChapterSavedData;
import com.zenvitix.modbluey.quest.ChapterSession;
import com.zenvitix.modbluey.quest.ChapterState;
import host.Game;
import java.util.List;
import java.util.Locale;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** The chapter's data kept across a save to disk and a load (logout, then login reads the world folder again). */
class SavesTest {
    private static ServerLevel level(Game game) {
        return game.minecraft().server().m_129783_();
    }

    /** The session's story data (not its timers, which a logout may rearm). */
    private static String session(Game game) {
        ChapterSession s = ChapterSavedData.get(level(game)).globalSession().orElseThrow();
        return s.sessionId() + " " + s.state() + " " + s.checkpoint() + " " + s.members() + " home " + s.homeAnchor() + " bandit "
                + s.banditAnchor() + " trail " + s.trail() + " npcs " + s.npcUuids() + " " + s.blueyForm() + " " + s.banditOutcome()
                + " " + s.actionFlags();
    }

    /** Every story character and blood trail: id, position, kind and animation or variant and rotation. */
    private static List<String> entities(Game game) {
        AABB around = game.minecraft().f_91074_.m_20191_().m_82400_(512.0D);
        return level(game).m_6443_(Entity.class, around, e -> e instanceof StoryCharacterEntity || e instanceof BloodTrailEntity).stream()
                .map(e -> String.format(Locale.ROOT, "%s %s %.2f %.2f %.2f %s", e.m_20148_(), e.getType().getId(), e.m_20185_(), e.m_20186_(),
                        e.m_20189_(), e instanceof StoryCharacterEntity c ? c.getKind() + " " + c.getAnimationKey()
                                : "variant " + ((BloodTrailEntity) e).getVariant() + " " + ((BloodTrailEntity) e).getTrailRotation()))
                .sorted().toList();
    }

    /** In BANDIT_ATTACK the session, Bandit, Gore Bluey and the trail's markers come back from disk as they were. */
    @Test
    void chapterCharactersAndTrailSurviveSaveAndLoad() {
        Game game = Game.inChapterOne();
        game.play("/bluey event 12", "tick 30");
        String sessionBefore = session(game);
        List<String> before = entities(game);

        String out = game.play("logout", "login", "status");

        assertTrue(out.contains("[game] left MOD_BLUEY_CAPITULO_1 (saved)") && out.contains("[game] joined MOD_BLUEY_CAPITULO_1"), out);
        assertTrue(sessionBefore.contains(" " + ChapterState.BANDIT_ATTACK + " "), sessionBefore);
        assertTrue(before.stream().anyMatch(e -> e.contains("BANDIT hurt_idle")), before.toString());
        assertTrue(before.stream().anyMatch(e -> e.contains("GORE_BLUEY talk")), before.toString());
        assertTrue(before.stream().filter(e -> e.contains("mod_bluey:blood_trail")).count() > 10, before.toString());
        assertEquals(sessionBefore, session(game));
        assertEquals(before, entities(game));
        assertTrue(out.contains("| 0 / 1 [bandit_attack]"), out);
    }
}
