/*
 * Checks QuestCatalog's lookups: byId finds a quest by its ResourceLocation or returns empty,
 * activeFor lists the quests active in a chapter state, and all holds twelve quests.
 */
package com.zenvitix.modbluey.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class QuestCatalogTest {
    /** The public lookups by id, by state and all. */
    @Test
    void lookups() {
        assertEquals(QuestCatalog.GUEST_BEDS, QuestCatalog.byId(new ResourceLocation("bluey", "ch1/quest/guest_beds")).orElseThrow());
        assertTrue(QuestCatalog.byId(new ResourceLocation("bluey", "ch1/quest/missing")).isEmpty());
        assertEquals(List.of(QuestCatalog.DIG_TUNNEL), QuestCatalog.activeFor(ChapterState.GORE_BREACH));
        assertEquals(List.of(QuestCatalog.FIND_BANDIT), QuestCatalog.activeFor(ChapterState.BANDIT_ATTACK));
        assertTrue(QuestCatalog.activeFor(ChapterState.NOT_STARTED).isEmpty());
        assertEquals(12, QuestCatalog.all().size());
        // For every state, each quest that activeFor returns must list that state in its own
        // activeStates.
        for (ChapterState state : ChapterState.values()) {
            QuestCatalog.activeFor(state).forEach(quest -> assertTrue(quest.activeStates().contains(state)));
        }
    }
}
