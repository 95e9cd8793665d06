/*
 * Describes one quest as immutable data: its ID, translation keys, objective kind, numeric target
 * and the story states in which it is active. The compact constructor validates these values and
 * fixes the state set, so instances are safe to share from static catalogs.
 */
package com.zenvitix.modbluey.quest;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record QuestDefinition(
        ResourceLocation id,
        String titleKey,
        String descriptionKey,
        QuestDefinition.ObjectiveType objectiveType,
        int target,
        Set<ChapterState> activeStates) {
    public enum ObjectiveType {
        PLACE_BED,
        DIALOGUE_CHOICE,
        PLACE_GUEST_BEDS,
        DIALOGUE,
        FOLLOW_TRAIL,
        REACH_HOME,
        BUILD_TUNNEL,
        ESCORT_NPCS,
        WAIT_FOR_DAWN,
        REACH_SURFACE,
        CINEMATIC,
        COMPLETE
    }

    /**
     * Rejects null fields, an empty state set and a negative target, so every quest is active in
     * at least one state.
     */
    public QuestDefinition {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(titleKey, "titleKey");
        Objects.requireNonNull(descriptionKey, "descriptionKey");
        Objects.requireNonNull(objectiveType, "objectiveType");
        Objects.requireNonNull(activeStates, "activeStates");
        if (activeStates.isEmpty()) {
            throw new IllegalArgumentException("activeStates cannot be empty");
        }
        if (target < 0) {
            throw new IllegalArgumentException("target cannot be negative");
        }
        // Copies into a new EnumSet and wraps it, so later changes to the caller's set do not
        // affect this record.
        activeStates = Collections.unmodifiableSet(EnumSet.copyOf(activeStates));
    }

    public boolean activeIn(ChapterState state) {
        return this.activeStates.contains(state);
    }

    /**
     * A target of 0 marks quests that finish without counting; any positive target is a count to
     * reach.
     */
    public boolean hasNumericProgress() {
        return this.target > 0;
    }
}
