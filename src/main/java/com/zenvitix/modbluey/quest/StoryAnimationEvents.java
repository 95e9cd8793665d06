/*
 * Holds the fixed timing values, in ticks, for story animations: the total length of each
 * animation and the tick at which each sound or hit moment fires within it.
 */
package com.zenvitix.modbluey.quest;

public final class StoryAnimationEvents {
    public static final float EAT_BANDIT_PLAYBACK_RATE = 0.4F;
    public static final int EAT_BANDIT_DURATION = 150;
    /**
     * Tick offsets within the 150-tick animation, in ascending order and each below
     * EAT_BANDIT_DURATION.
     */
    public static final int[] EAT_BANDIT_BITE_TICKS = {60, 92, 120};
    public static final int SWIPE_DURATION = 25;
    public static final int SWIPE_WHOOSH_TICK = 9;
    public static final int SWIPE_HIT_TICK = 12;
    public static final int BREAK_WALL_DURATION = 35;
    public static final int BREAK_WALL_WHOOSH_TICK = 13;
    public static final int BREAK_WALL_IMPACT_TICK = 15;
    public static final int BREAK_WALL_RECOVERY_TICK = 16;

    private StoryAnimationEvents() {
    }
}
