package com.zenvitix.modbluey.client;

import com.zenvitix.modbluey.network.QuestSnapshotPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;

/** Client-side copy of the latest quest snapshot and cinematic cue. */
public final class ClientQuestState {
    /**
     * In client ticks. At 20 ticks per second this is 3.5 seconds.
     */
    public static final int MISSION_NOTICE_DURATION = 70;

    /**
     * Starts as an empty "not_started" snapshot, so readers never see null.
     */
    private static QuestSnapshotPacket snapshot = new QuestSnapshotPacket("not_started", "", "", 0, 0, false);
    private static String cinematicCue = "";
    private static int cinematicTicks;
    private static String missionIdentity = "";
    private static int missionNoticeTicks;

    private ClientQuestState() {
    }

    public static QuestSnapshotPacket snapshot() {
        return snapshot;
    }

    public static void apply(QuestSnapshotPacket newSnapshot) {
        String newIdentity = missionIdentity(newSnapshot);
        if (newIdentity.isEmpty()) {
            // No active mission: the next mission should be announced even if
            // it has the same title as the previous one.
            resetMissionNotice();
        } else if (!newIdentity.equals(missionIdentity)) {
            missionIdentity = newIdentity;
            missionNoticeTicks = MISSION_NOTICE_DURATION;
            playMissionChime();
        }
        snapshot = newSnapshot;
    }

    public static void setCinematic(String cinematicCue, int ticks) {
        ClientQuestState.cinematicCue = cinematicCue;
        // Negative durations are stored as 0.
        cinematicTicks = Math.max(0, ticks);
    }

    public static String cinematicCue() {
        return cinematicCue;
    }

    public static int cinematicTicks() {
        return cinematicTicks;
    }

    public static int missionNoticeTicks() {
        return missionNoticeTicks;
    }

    public static void resetMissionNotice() {
        missionIdentity = "";
        missionNoticeTicks = 0;
    }

    /** Clears all receiver-side replay state when a new world/session starts. */
    public static void resetForWorldChange() {
        snapshot = new QuestSnapshotPacket("not_started", "", "", 0, 0, false);
        cinematicCue = "";
        cinematicTicks = 0;
        resetMissionNotice();
    }

    public static void tick() {
        if (cinematicTicks > 0) {
            cinematicTicks--;
        }
        if (missionNoticeTicks > 0) {
            missionNoticeTicks--;
        }
    }

    /**
     * The stripped title alone identifies a mission for the notice; a blank
     * title means there is no mission.
     */
    private static String missionIdentity(QuestSnapshotPacket candidate) {
        String title = candidate.title().strip();
        return title.isEmpty() ? "" : title;
    }

    private static void playMissionChime() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Without a player or world the chime is skipped, but the notice ticks are still set.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            return;
        }
        minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12211_, 1.28F));
    }
}
