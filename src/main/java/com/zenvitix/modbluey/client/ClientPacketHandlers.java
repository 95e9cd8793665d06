/*
 * Client-side receivers for server packets. Quest snapshots update ClientQuestState and the chase
 * shake, and choice and question packets open the matching Bingo screens. Cinematic cues drive
 * screen closing, resets, the shake and the return to the chapter menu. The receivers act directly
 * on Minecraft's current screen and on the static state in ClientForgeEvents.
 */
package com.zenvitix.modbluey.client;

import com.zenvitix.modbluey.client.screen.BingoChoiceScreen;
import com.zenvitix.modbluey.client.screen.BingoDialogueScreen;
import com.zenvitix.modbluey.network.CinematicPacket;
import com.zenvitix.modbluey.network.OpenBingoQuestionPacket;
import com.zenvitix.modbluey.network.OpenChoicePacket;
import com.zenvitix.modbluey.network.QuestSnapshotPacket;

import net.minecraft.client.Minecraft;

/**
 * Client-only packet receivers kept out of common networking setup.
 */
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void handleQuest(QuestSnapshotPacket packet) {
        ClientQuestState.apply(packet);
        // The snapshot's state decides the shake, so a snapshot outside the chase stops it.
        ClientForgeEvents.syncChaseCameraShake(packet.state());
    }

    public static void openChoice(OpenChoicePacket packet) {
        Minecraft.m_91087_().m_91152_(new BingoChoiceScreen(packet));
    }

    public static void openBingoQuestion(OpenBingoQuestionPacket packet) {
        Minecraft.m_91087_().m_91152_(new BingoDialogueScreen(packet));
    }

    public static void handleCinematic(CinematicPacket packet) {
        if ("dialogue_close".equals(packet.cue())) {
            Minecraft minecraft = Minecraft.m_91087_();
            // Only the two Bingo screens are closed, so any other screen the player has open stays
            // up.
            if (minecraft.f_91080_ instanceof BingoChoiceScreen || minecraft.f_91080_ instanceof BingoDialogueScreen) {
                minecraft.m_91152_(null);
            }
            return;
        }
        // A reset clears the pending menu return, the shake, the Bingo screens and the quest
        // state, and returns before setCinematic so no cue stays stored.
        if ("recording_reset".equals(packet.cue())) {
            ClientForgeEvents.cancelChapterMenuReturn();
            ClientForgeEvents.stopChaseCameraShake();
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91080_ instanceof BingoChoiceScreen || minecraft.f_91080_ instanceof BingoDialogueScreen) {
                minecraft.m_91152_(null);
            }
            ClientQuestState.resetForWorldChange();
            return;
        }
        if ("run_home".equals(packet.cue())) {
            ClientForgeEvents.startChaseCameraShake();
        } else if ("gore_breach".equals(packet.cue())) {
            ClientForgeEvents.stopChaseCameraShake();
        }
        // Every cue not handled above is stored with its duration, including run_home and
        // gore_breach.
        ClientQuestState.setCinematic(packet.cue(), packet.durationTicks());
        if ("chapter_complete".equals(packet.cue())) {
            // The menu return waits for the cue's duration, so the chapter-complete cue plays out
            // before the world is left; a duration of 0 still waits one tick.
            ClientForgeEvents.scheduleChapterMenuReturn(packet.durationTicks());
        }
    }
}
