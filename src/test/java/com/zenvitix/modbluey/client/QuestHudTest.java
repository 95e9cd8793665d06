package com.zenvitix.modbluey.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenvitix.modbluey.network.QuestSnapshotPacket;
import host.Game;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/**
 * The quest HUD, read from ClientQuestState and from the pixels of the frame the client draws (427x240).
 * The panel covers x 10..304, y 12..86 (with a progress row); the cinematic bars cover rows 0..23 and 216..239.
 */
class QuestHudTest {
    private static final String CHIME = "[sound] minecraft:block.note_block.bell";
    private static final int CAPTION = 0xFFE479;

    /** Mission 1 arrives with its chime and the notice; the HUD holds title, objective and 0 / 1; the notice ends. */
    @Test
    void newMissionShowsTitleObjectiveProgressAndNoticeWithChime() {
        Game game = Game.start();
        String entering = game.play("singleplayer", "click 0", "tick 2");
        BufferedImage notice = game.minecraft().renderFrame();

        assertTrue(entering.contains(CHIME), entering);
        assertEquals(new QuestSnapshotPacket("safe_home", "Misión 1: Encuentra un lugar seguro",
                "Construye tu hogar y coloca una cama.", 0, 1, false), ClientQuestState.snapshot());
        assertTrue(ClientQuestState.missionNoticeTicks() > 0);
        assertTrue(anyPixel(notice, 200, 71, 302, 84, CAPTION), "the progress text 0 / 1 in its row");
        int panel = notice.getRGB(296, 30);
        assertTrue(red(panel) > blue(panel) + 80, "the notice panel is orange: " + Integer.toHexString(panel));

        String later = game.play("tick " + ClientQuestState.MISSION_NOTICE_DURATION);
        panel = game.minecraft().renderFrame().getRGB(296, 30);
        assertEquals(0, ClientQuestState.missionNoticeTicks());
        assertTrue(blue(panel) > red(panel) + 80, "after the notice the panel is blue: " + Integer.toHexString(panel));
        assertFalse(later.contains(CHIME), "no chime without a new mission: " + later);
    }

    /** Reaching home in the chase starts the gore_breach cue: black bars, a light tint and its caption. */
    @Test
    void cinematicCueDrawsBarsTintAndCaption() {
        Game game = Game.inChapterOne();
        game.play("/bluey event 13", "tick 1", "tp -1.5 64 -30 180 0", "tick 1");
        BufferedImage before = game.minecraft().renderFrame();
        game.play("tp -1.5 64 2.5 180 0", "tick 1");
        BufferedImage cue = game.minecraft().renderFrame();

        assertEquals("gore_breach", ClientQuestState.cinematicCue());
        assertTrue(ClientQuestState.cinematicTicks() > 0);
        assertTrue(dark(cue.getRGB(400, 0)) && dark(cue.getRGB(400, 23)) && dark(cue.getRGB(400, 216)) && dark(cue.getRGB(400, 239)),
                "black bars at the top and bottom rows");
        assertFalse(dark(before.getRGB(400, 0)) || dark(before.getRGB(400, 239)), "no bars before the cue");
        assertTrue(red(cue.getRGB(5, 150)) > red(before.getRGB(5, 150)) + 20, "the white tint lightens the view");
        assertTrue(anyPixel(cue, 60, 96, 367, 110, CAPTION), "the caption ¡BLUEY MALDITA ESTÁ AFUERA! in the middle");
        assertFalse(anyPixel(before, 60, 96, 367, 110, CAPTION));
    }

    /** Whether a pixel of the box (inclusive) is near the colour (RGB). */
    private static boolean anyPixel(BufferedImage image, int x1, int y1, int x2, int y2, int rgb) {
        for (int y = y1; y <= y2; y++) {
            for (int x = x1; x <= x2; x++) {
                int pixel = image.getRGB(x, y);
                if (Math.abs(red(pixel) - red(rgb)) < 12 && Math.abs(green(pixel) - green(rgb)) < 12 && Math.abs(blue(pixel) - blue(rgb)) < 12) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean dark(int pixel) {
        return red(pixel) <= 6 && green(pixel) <= 6 && blue(pixel) <= 6;
    }

    private static int red(int pixel) {
        return pixel >> 16 & 0xFF;
    }

    private static int green(int pixel) {
        return pixel >> 8 & 0xFF;
    }

    private static int blue(int pixel) {
        return pixel & 0xFF;
    }
}
