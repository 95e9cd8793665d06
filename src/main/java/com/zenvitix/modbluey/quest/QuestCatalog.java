/*
 * Declares the chapter's quests as constants and indexes them by ID and by the ChapterState in
 * which each is active. Each constant is built through register(), which creates the definition's
 * ID and translation keys from a path and stores it by ID. A static block then builds the
 * per-state index, so callers can ask which quests apply to the current story step.
 */
package com.zenvitix.modbluey.quest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public final class QuestCatalog {
    /**
     * Keeps registration order, so all() returns quests in the order the constants are declared.
     */
    private static final Map<ResourceLocation, QuestDefinition> BY_ID = new LinkedHashMap<>();
    /**
     * Every list in this map is replaced by an immutable copy after class initialisation.
     */
    private static final Map<ChapterState, List<QuestDefinition>> BY_STATE = new EnumMap<>(ChapterState.class);

    /**
     * Field initialisers run in the order they appear, so all of these run before the static block
     * below, which then sees every quest.
     */
    public static final QuestDefinition SAFE_HOME = register("safe_home",
            QuestDefinition.ObjectiveType.PLACE_BED, 1, states(ChapterState.SAFE_HOME));
    /**
     * A target of 0 means the quest has no numeric progress (see
     * QuestDefinition.hasNumericProgress).
     */
    public static final QuestDefinition HELP_BINGO = register("help_bingo",
            QuestDefinition.ObjectiveType.DIALOGUE_CHOICE, 0,
            states(ChapterState.BINGO_ARRIVAL, ChapterState.BINGO_INTRO, ChapterState.BINGO_CHOICE,
                    ChapterState.BINGO_DECLINED, ChapterState.BINGO_ACCEPTED_EXIT));
    public static final QuestDefinition GUEST_BEDS = register("guest_beds",
            QuestDefinition.ObjectiveType.PLACE_GUEST_BEDS, 3, states(ChapterState.GUEST_BEDS));
    public static final QuestDefinition WELCOME_FAMILY = register("welcome_family",
            QuestDefinition.ObjectiveType.DIALOGUE, 0,
            states(ChapterState.FAMILY_ARRIVAL, ChapterState.FAMILY_INTRO, ChapterState.FAMILY_SETTLE));
    public static final QuestDefinition FIND_BANDIT = register("find_bandit",
            QuestDefinition.ObjectiveType.FOLLOW_TRAIL, 0,
            states(ChapterState.BINGO_SEARCH_REQUEST, ChapterState.FIND_BANDIT, ChapterState.BANDIT_WARNING,
                    ChapterState.GORE_REVEAL, ChapterState.BANDIT_ATTACK));
    public static final QuestDefinition RUN_HOME = register("run_home",
            QuestDefinition.ObjectiveType.REACH_HOME, 1, states(ChapterState.CHASE_HOME));
    /**
     * This quest is active both in the GORE_BREACH cinematic and in the DIG_TUNNEL step, so both
     * states list it.
     */
    public static final QuestDefinition DIG_TUNNEL = register("dig_tunnel",
            QuestDefinition.ObjectiveType.BUILD_TUNNEL, 1, states(ChapterState.GORE_BREACH, ChapterState.DIG_TUNNEL));
    public static final QuestDefinition ESCORT_TUNNEL = register("escort_tunnel",
            QuestDefinition.ObjectiveType.ESCORT_NPCS, 2, states(ChapterState.ESCORT_TUNNEL));
    public static final QuestDefinition WAIT_DAWN = register("wait_dawn",
            QuestDefinition.ObjectiveType.WAIT_FOR_DAWN, 1, states(ChapterState.WAIT_DAWN));
    public static final QuestDefinition EMERGE = register("emerge",
            QuestDefinition.ObjectiveType.REACH_SURFACE, 1, states(ChapterState.EMERGE));
    public static final QuestDefinition AFTERMATH = register("aftermath",
            QuestDefinition.ObjectiveType.CINEMATIC, 1, states(ChapterState.AFTERMATH));
    public static final QuestDefinition COMPLETE_QUEST = register("complete",
            QuestDefinition.ObjectiveType.COMPLETE, 1, states(ChapterState.COMPLETE));

    static {
        // A state can list several quests, in registration order; for example, DIG_TUNNEL maps to
        // the dig_tunnel quest only.
        for (QuestDefinition definition : BY_ID.values()) {
            definition.activeStates().forEach(state ->
                    BY_STATE.computeIfAbsent(state, ignored -> new ArrayList<>()).add(definition));
        }
        BY_STATE.replaceAll((state, definitions) -> List.copyOf(definitions));
    }

    private QuestCatalog() {
    }

    public static Optional<QuestDefinition> byId(ResourceLocation id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    /**
     * States that no quest lists, such as NOT_STARTED, get an empty list rather than null.
     */
    public static List<QuestDefinition> activeFor(ChapterState state) {
        return BY_STATE.getOrDefault(state, List.of());
    }

    public static Collection<QuestDefinition> all() {
        return Collections.unmodifiableCollection(BY_ID.values());
    }

    private static QuestDefinition register(
            String path,
            QuestDefinition.ObjectiveType objectiveType,
            int target,
            EnumSet<ChapterState> activeStates) {
        // For example, path safe_home gives ID bluey:ch1/quest/safe_home and title key
        // quest.bluey.ch1.safe_home.title.
        ResourceLocation id = new ResourceLocation("bluey", "ch1/quest/" + path);
        QuestDefinition definition = new QuestDefinition(
                id,
                "quest.bluey.ch1." + path + ".title",
                "quest.bluey.ch1." + path + ".description",
                objectiveType,
                target,
                activeStates);
        // A repeated path fails class initialisation, so QuestCatalog cannot load at all.
        if (BY_ID.put(id, definition) != null) {
            throw new IllegalStateException("Duplicate quest id: " + id);
        }
        return definition;
    }

    /**
     * The varargs signature with a separate first argument ensures the set is never empty, which
     * the QuestDefinition constructor also requires.
     */
    private static EnumSet<ChapterState> states(ChapterState first, ChapterState... rest) {
        EnumSet<ChapterState> states = EnumSet.of(first);
        Collections.addAll(states, rest);
        return states;
    }
}
