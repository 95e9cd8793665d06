/*
 * Draws the current quest in a panel at the top left, using the ClientQuestState snapshot. Nothing
 * is drawn when the quest title is empty or when the checks at the start stop it. While a mission
 * notice is counting down, the panel colours pulse toward a brighter palette and the heading
 * changes. While a cinematic is active, it also draws letterbox bars, an optional full-screen tint
 * and a centred caption, each chosen from the cue name. Unknown cues get the bars only.
 */
package com.zenvitix.modbluey.client;

import com.zenvitix.modbluey.network.QuestSnapshotPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class QuestHudOverlay {
    private QuestHudOverlay() {}

    public static void render(GuiGraphics graphics) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91066_.f_92062_ || minecraft.f_91074_ == null) {
            return;
        }

        // An empty title marks "no active quest", so nothing at all is drawn.
        QuestSnapshotPacket quest = ClientQuestState.snapshot();
        if (quest.title().isEmpty()) {
            return;
        }

        int x = 12;
        int y = 14;
        // The width is capped at 290 and shrinks so the panel keeps 12 px clear on each side. For
        // example, a screen width of 200 gives 176.
        int width = Math.min(290, minecraft.m_91268_().m_85445_() - 24);
        // Adds a 14 px row for the progress counter only when there is a target to count toward.
        int height = quest.target() > 0 ? 70 : 56;
        int notice = ClientQuestState.missionNoticeTicks();
        // Full strength while notice is 16 or more, then fades out over the last 16 ticks, with a
        // sine wobble between 0.64 and 1.0. For notice 8 the pulse lies between 0.32 and 0.5.
        float pulse = notice > 0 ? Math.min(1.0F, notice / 16.0F) * (0.82F + 0.18F * (float) Math.sin((ClientQuestState.MISSION_NOTICE_DURATION - notice) * 0.42F)) : 0.0F;
        // With pulse 0 each colour is exactly its first value, and with pulse 1 it is exactly its
        // second.
        int border = blendArgb(0xD814355A, 0xF06C3514, pulse);
        int panel = blendArgb(0xD92A79B9, 0xF0D36B20, pulse);
        int accent = blendArgb(0xFFFFD23F, 0xFFFFFFFF, pulse);
        int titleColor = blendArgb(0xFFFFE479, 0xFFFFFFFF, pulse);
        String heading = notice > 0 ? "¡NUEVA MISIÓN!" : "MISIÓN";

        // The border is a rectangle 2 px larger on every side. The panel is drawn over it next, so
        // only a 2 px frame stays visible, and this order matters.
        graphics.m_280509_(x - 2, y - 2, x + width + 2, y + height + 2, border);
        graphics.m_280509_(x, y, x + width, y + height, panel);
        graphics.m_280509_(x, y, x + 6, y + height, accent);
        graphics.m_280614_(minecraft.f_91062_, Component.m_237113_(heading), x + 14, y + 8, titleColor, false);
        graphics.m_280614_(minecraft.f_91062_, Component.m_237113_(quest.title()), x + 14, y + 22, 0xFFFFFFFF, false);
        // The objective wraps at width - 26: it starts 14 px in and keeps 12 px clear of the right
        // edge.
        graphics.m_280554_(minecraft.f_91062_, Component.m_237113_(quest.objective()), x + 14, y + 36, width - 26, 0xFFE7F7FF);

        if (quest.target() > 0) {
            String progress = quest.current() + " / " + quest.target();
            // Subtracting the text width right-aligns the counter so it ends 14 px inside the
            // panel's right edge.
            graphics.m_280056_(minecraft.f_91062_, progress,
                    x + width - 14 - minecraft.f_91062_.m_92895_(progress), y + height - 13, 0xFFFFE479, false);
        }

        if (ClientQuestState.cinematicTicks() > 0) {
            int screenWidth = minecraft.m_91268_().m_85445_();
            int screenHeight = minecraft.m_91268_().m_85446_();
            String cue = ClientQuestState.cinematicCue();
            int tint = switch (cue) {
                case "gore_breach", "refuge_collapse" -> 0x24FFFFFF;
                case "gore_bluey_reveal", "eat_bandit" -> 0x28A00000;
                case "run_home" -> 0x18000000;
                default -> 0;
            };
            // Fills only when the alpha byte is non-zero, so the default tint of 0 costs no draw
            // call.
            if ((tint >>> 24) != 0) {
                graphics.m_280509_(0, 0, screenWidth, screenHeight, tint);
            }
            // Both 24 px bars are drawn for every cue, including ones that have no tint or
            // caption.
            graphics.m_280509_(0, 0, screenWidth, 24, 0xE9000000);
            graphics.m_280509_(0, screenHeight - 24, screenWidth, screenHeight, 0xE9000000);
            String caption = switch (cue) {
                case "chapter_complete" -> "CAPÍTULO 1 TERMINADO";
                case "bandit_warning" -> "ENCONTRASTE A BANDIT";
                case "refuge_collapse" -> "EL REFUGIO FUE DESTRUIDO";
                case "run_home" -> "¡CORRE AL REFUGIO!";
                case "gore_bluey_reveal" -> "BLUEY NO ES QUIEN PARECE";
                case "gore_breach" -> "¡BLUEY MALDITA ESTÁ AFUERA!";
                case "escort_tunnel" -> "¡ESCAPA POR EL TÚNEL!";
                default -> null;
            };
            if (caption != null) {
                // Centred on half the screen width, 22 px above the vertical middle. A null
                // caption draws nothing.
                graphics.m_280137_(minecraft.f_91062_, caption, screenWidth / 2, screenHeight / 2 - 22, 0xFFFFE479);
            }
        }
    }

    /**
     * Clamps the amount to 0..1, then blends each 8-bit channel on its own. For example, alpha
     * 0xD8 (216) toward 0xF0 (240) at 0.5 gives 228. The >>> shift keeps the alpha byte unsigned.
     */
    private static int blendArgb(int first, int second, float amount) {
        float clamped = Math.max(0.0F, Math.min(1.0F, amount));
        int a = lerpChannel(first >>> 24, second >>> 24, clamped);
        int r = lerpChannel((first >>> 16) & 0xFF, (second >>> 16) & 0xFF, clamped);
        int g = lerpChannel((first >>> 8) & 0xFF, (second >>> 8) & 0xFF, clamped);
        int b = lerpChannel(first & 0xFF, second & 0xFF, clamped);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * Rounds to the nearest int. Because the amount is clamped, the result stays between the two
     * inputs and so within 0..255.
     */
    private static int lerpChannel(int first, int second, float amount) {
        return Math.round(first + (second - first) * amount);
    }
}
