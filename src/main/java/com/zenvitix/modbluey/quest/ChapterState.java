/*
 * Lists the chapter's story steps in playing order, each with a saved name and a flag for steps
 * that play as cinematics. Lookup by saved name goes through a map built once from the constants.
 * The constant order matters beyond this file, because ChapterSavedData ranks sessions by ordinal.
 */
package com.zenvitix.modbluey.quest;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;

public enum ChapterState {
    NOT_STARTED("not_started", false),
    SAFE_HOME("safe_home", false),
    BINGO_ARRIVAL("bingo_arrival", false),
    BINGO_INTRO("bingo_intro", true),
    BINGO_CHOICE("bingo_choice", false),
    BINGO_DECLINED("bingo_declined", false),
    BINGO_ACCEPTED_EXIT("bingo_accepted_exit", true),
    GUEST_BEDS("guest_beds", false),
    FAMILY_ARRIVAL("family_arrival", false),
    FAMILY_INTRO("family_intro", true),
    FAMILY_SETTLE("family_settle", false),
    BINGO_SEARCH_REQUEST("bingo_search_request", true),
    FIND_BANDIT("find_bandit", false),
    BANDIT_WARNING("bandit_warning", true),
    GORE_REVEAL("gore_reveal", true),
    BANDIT_ATTACK("bandit_attack", true),
    CHASE_HOME("chase_home", false),
    GORE_BREACH("gore_breach", true),
    DIG_TUNNEL("dig_tunnel", false),
    ESCORT_TUNNEL("escort_tunnel", false),
    WAIT_DAWN("wait_dawn", false),
    EMERGE("emerge", false),
    AFTERMATH("aftermath", true),
    COMPLETE("complete", false);

    /**
     * Keyed by serializedName; toUnmodifiableMap throws during class initialisation if two
     * constants share a name.
     */
    private static final Map<String, ChapterState> BY_NAME = Arrays.stream(values())
            .collect(Collectors.toUnmodifiableMap(ChapterState::serializedName, Function.identity()));

    private final String serializedName;
    private final boolean cinematic;

    /**
     * The serializedName is what gets persisted and looked up, so renaming it breaks loading of
     * existing saves, while renaming the constant does not.
     */
    ChapterState(String serializedName, boolean cinematic) {
        this.serializedName = serializedName;
        this.cinematic = cinematic;
    }

    public String serializedName() {
        return this.serializedName;
    }

    public ResourceLocation id() {
        // For example, SAFE_HOME gives bluey:ch1/state/safe_home.
        return new ResourceLocation("bluey", "ch1/state/" + this.serializedName);
    }

    public boolean isCinematic() {
        return this.cinematic;
    }

    public boolean isTerminal() {
        return this == COMPLETE;
    }

    /**
     * Names that are not recognised fall back to NOT_STARTED instead of failing, so a corrupt or
     * outdated value restarts the chapter.
     */
    public static ChapterState byName(String value) {
        return BY_NAME.getOrDefault(value, NOT_STARTED);
    }
}
