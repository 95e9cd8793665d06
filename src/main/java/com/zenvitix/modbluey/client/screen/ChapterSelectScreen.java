/*
 * Builds a chapter menu over a full-screen backdrop with three portraits. Setup runs one check
 * against CHAPTER_ONE_WORLD to choose the first button's label and to decide whether a restart
 * button appears, then places the buttons through chapterLayout. The first button either hands the
 * existing world to m_233133_ or creates one with fixed survival settings; restart goes through a
 * ConfirmScreen, deletes through a LevelStorageAccess and then recreates. The credit button paints
 * a pixel face and opens a confirmed link, while back and m_7379_ return to parent.
 */
package com.zenvitix.modbluey.client.screen;

import com.zenvitix.modbluey.ModBluey;

import java.io.IOException;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.storage.LevelStorageSource;

public final class ChapterSelectScreen extends Screen {
    /**
     * Folder name used by every check, load, delete and create of the chapter world; the display
     * name given to LevelSettings is a separate string.
     */
    public static final String CHAPTER_ONE_WORLD = "MOD_BLUEY_CAPITULO_1";

    /**
     * Opened by CreatorCreditButton through ConfirmLinkScreen.
     */
    private static final String LUNWI_CHANNEL = "https://creator.example/channel";
    /**
     * Matches the 8 by 8 face drawn at 2 px per cell; the credit button centers the face using
     * this value.
     */
    private static final int CREATOR_FACE_SIZE = 16;
    /**
     * Height shared by the restart and credit buttons, and counted for each of them in
     * chapterLayout's stack when progress exists.
     */
    private static final int CREATOR_CREDIT_HEIGHT = 20;
    private static final int CREATOR_CREDIT_GAP = 4;

    private static final int LUNWI_ORANGE = 0xFFFF8000;
    private static final int LUNWI_ORANGE_LIGHT = 0xFFFF8100;
    private static final int LUNWI_DARK = 0xFF27021E;
    private static final int LUNWI_BLUE = 0xFF0F27C2;
    private static final int LUNWI_PURPLE = 0xFF5B1DE6;

    // 8x8 pixel-art face of the creator, row by row.
    private static final int[] LUNWI_FACE_PIXELS = {
            LUNWI_ORANGE, LUNWI_BLUE, LUNWI_ORANGE, LUNWI_BLUE, LUNWI_BLUE, LUNWI_ORANGE, LUNWI_BLUE, LUNWI_ORANGE,
            LUNWI_BLUE, LUNWI_BLUE, LUNWI_BLUE, LUNWI_PURPLE, LUNWI_PURPLE, LUNWI_BLUE, LUNWI_BLUE, LUNWI_BLUE,
            LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE,
            LUNWI_ORANGE, LUNWI_DARK, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_DARK, LUNWI_ORANGE,
            LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE,
            LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_DARK, LUNWI_ORANGE_LIGHT, LUNWI_ORANGE_LIGHT, LUNWI_DARK, LUNWI_ORANGE, LUNWI_ORANGE,
            LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_DARK, LUNWI_DARK, LUNWI_DARK, LUNWI_DARK, LUNWI_ORANGE, LUNWI_ORANGE,
            LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE, LUNWI_ORANGE
    };

    private static final ResourceLocation BINGO = new ResourceLocation("mod_bluey", "textures/gui/portraits/bingo.png");
    private static final ResourceLocation BLUEY = new ResourceLocation("mod_bluey", "textures/gui/portraits/bluey.png");
    private static final ResourceLocation MUFFIN = new ResourceLocation("mod_bluey", "textures/gui/portraits/muffin.png");

    private final Screen parent;

    public ChapterSelectScreen(Screen parent) {
        super(Component.m_237115_("screen.mod_bluey.chapters"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // The same check that playChapterOne repeats on click; when true the first button reads
        // continue and a restart button is added.
        boolean hasProgress = this.f_96541_ != null
                && this.f_96541_.m_91392_().m_78255_(CHAPTER_ONE_WORLD);
        ChapterLayout layout = chapterLayout(hasProgress);

        this.m_142416_(Button.m_253074_(
                        Component.m_237115_(hasProgress ? "screen.mod_bluey.chapter1.continue"
                                : "screen.mod_bluey.chapter1.start"),
                        button -> this.playChapterOne())
                .m_252987_(layout.buttonX(), layout.chapterOneY(), layout.buttonWidth(), layout.mainButtonHeight())
                .m_253136_());

        // Reserves the second chapter slot with a click handler that does nothing.
        Button futureChapter = Button.m_253074_(Component.m_237115_("screen.mod_bluey.chapter2.soon"),
                        button -> {
                        })
                .m_252987_(layout.buttonX(), layout.chapterTwoY(), layout.buttonWidth(), layout.mainButtonHeight())
                .m_253136_();
        futureChapter.f_93623_ = false;
        this.m_142416_(futureChapter);

        if (hasProgress) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("screen.mod_bluey.chapter1.restart")
                                    .m_130940_(ChatFormatting.RED),
                            button -> this.confirmRestart())
                    .m_252987_(layout.buttonX(), layout.restartY(), layout.buttonWidth(), CREATOR_CREDIT_HEIGHT)
                    .m_253136_());
        }

        MutableComponent creatorLabel = Component.m_237115_("screen.mod_bluey.creator");
        // The credit width is at least 180, grows with the label plus the 16 px face, 4 px gap and
        // 20 px padding, and is capped at buttonWidth: a 100 px label gives 180, a 300 px label
        // gives 340.
        int creatorWidth = Math.min(layout.buttonWidth(),
                Math.max(180, CREATOR_FACE_SIZE + CREATOR_CREDIT_GAP + this.f_96547_.m_92852_(creatorLabel) + 20));
        this.m_142416_(new CreatorCreditButton((this.f_96543_ - creatorWidth) / 2, layout.creatorY(),
                creatorWidth, creatorLabel));

        // Fixed 28 px above the bottom, inside the 36 px that chapterLayout keeps free below the
        // stack.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 80, this.f_96544_ - 28, 160, 20)
                .m_253136_());
    }

    /**
     * interactiveHeight equals the full stack, so when chapterOneY is clamped the credit bottom
     * lands exactly 36 px above f_96544_. At 854 by 480 with progress the stack is 120 high, the
     * cap is 324, and the rows fall at 232, 270, 308 with creatorY 332. Compact at 400 by 240
     * without progress the stack is 77 high, the chapters sit at 112 and 142, and creatorY is 169,
     * while restartY is computed but unused. Nothing clamps chapterOneY from below.
     */
    private ChapterLayout chapterLayout(boolean hasProgress) {
        boolean compact = isCompact();
        int buttonWidth = Math.min(360, this.f_96543_ - 32);
        int buttonX = (this.f_96543_ - buttonWidth) / 2;
        int mainButtonHeight = compact ? 24 : 28;
        int buttonSpacing = compact ? 6 : 10;
        int idealChapterOneY = compact ? 112 : Math.max(176, this.f_96544_ / 2 - 8);
        int interactionBottomPadding = 36;
        int restartGap = compact ? 3 : CREATOR_CREDIT_GAP;
        int interactiveHeight = mainButtonHeight * 2 + buttonSpacing + (hasProgress ? buttonSpacing
                + CREATOR_CREDIT_HEIGHT : 0) + restartGap + CREATOR_CREDIT_HEIGHT;
        int maxChapterOneY = this.f_96544_ - interactionBottomPadding - interactiveHeight;
        int chapterOneY = Math.min(idealChapterOneY, maxChapterOneY);

        int chapterTwoY = chapterOneY + mainButtonHeight + buttonSpacing;
        int restartY = chapterTwoY + mainButtonHeight + buttonSpacing;
        int creatorY = (hasProgress ? restartY + CREATOR_CREDIT_HEIGHT : chapterTwoY + mainButtonHeight)
                + restartGap;
        return new ChapterLayout(buttonX, buttonWidth, mainButtonHeight, chapterOneY,
                chapterTwoY, restartY, creatorY);
    }

    private boolean isCompact() {
        return this.f_96543_ <= 420 || this.f_96544_ <= 300;
    }

    /**
     * Reads the 64-entry face array row-major at row * 8 + column and paints each entry as a 2 px
     * square, 16 px overall.
     */
    private static void drawLunwiFace(GuiGraphics graphics, int x, int y) {
        final int pixelSize = 2;
        for (int row = 0; row < 8; row++) {
            for (int column = 0; column < 8; column++) {
                int color = LUNWI_FACE_PIXELS[row * 8 + column];
                int left = x + column * pixelSize;
                int top = y + row * pixelSize;
                graphics.m_280509_(left, top, left + pixelSize, top + pixelSize, color);
            }
        }
    }

    /**
     * When the check passes, the existing world and this screen go to m_233133_; otherwise a new
     * world is created.
     */
    private void playChapterOne() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.m_91392_().m_78255_(CHAPTER_ONE_WORLD)) {
            minecraft.m_231466_().m_233133_(this, CHAPTER_ONE_WORLD);
        } else {
            this.createChapterOne(minecraft);
        }
    }

    private void createChapterOne(Minecraft minecraft) {
        // Survival on normal difficulty with fresh GameRules; the quoted display name differs from
        // the CHAPTER_ONE_WORLD folder name.
        LevelSettings settings = new LevelSettings("MOD BLUEY - Capitulo 1", GameType.SURVIVAL,
                false, Difficulty.NORMAL, false, new GameRules(), WorldDataConfiguration.f_244649_);
        minecraft.m_231466_().m_233157_(CHAPTER_ONE_WORLD, settings, WorldOptions.m_247394_(),
                WorldPresets::m_246552_);
    }

    private void confirmRestart() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Confirming restarts; cancelling shows this same instance again, so parent is kept.
        minecraft.m_91152_(new ConfirmScreen(confirmed -> {
            if (confirmed) {
                this.restartChapterOne(minecraft);
            } else {
                minecraft.m_91152_(this);
            }
        }, Component.m_237115_("screen.mod_bluey.restart.title"),
                Component.m_237115_("screen.mod_bluey.restart.warning"),
                Component.m_237115_("screen.mod_bluey.restart.confirm"),
                Component.m_237115_("gui.cancel")));
    }

    private void restartChapterOne(Minecraft minecraft) {
        // try-with-resources closes the access before createChapterOne runs after the block.
        try (LevelStorageSource.LevelStorageAccess access =
                     minecraft.m_91392_().m_78260_(CHAPTER_ONE_WORLD)) {
            access.m_78311_();
        } catch (IOException exception) {
            // On failure it logs, shows an AlertScreen that returns to this screen, and skips the
            // create step.
            ModBluey.LOGGER.error("Could not delete the Chapter 1 world while restarting it", exception);
            minecraft.m_91152_(new AlertScreen(() -> minecraft.m_91152_(this),
                    Component.m_237115_("screen.mod_bluey.restart.error.title"),
                    Component.m_237115_("screen.mod_bluey.restart.error.message")));
            return;
        }
        minecraft.m_91152_(this);
        this.createChapterOne(minecraft);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xFF0F3158, 0xFF4AA8D8);
        graphics.m_280509_(0, 0, this.f_96543_, 34, 0xCC102A4B);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.mod_bluey.title"),
                this.f_96543_ / 2, 12, 0xFFFFD84A);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.mod_bluey.subtitle"),
                this.f_96543_ / 2, 39, 0xFFFFFFFF);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.mod_bluey.survival_locked"),
                this.f_96543_ / 2, 52, 0xFFD9F4FF);
        boolean compact = isCompact();
        // Heads are 36 px when f_96544_ is at most 250, otherwise 46 when compact or 72; at 854 by
        // 480, three 72 px heads with 12 px gaps span 240 from x 307, top 76 to 148, above
        // chapterOneY 232.
        int headSize = this.f_96544_ <= 250 ? 36 : (compact ? 46 : 72);
        int headGap = compact ? 8 : 12;
        int headsWidth = headSize * 3 + headGap * 2;
        int headsX = (this.f_96543_ - headsWidth) / 2;
        int headTop = compact ? 62 : 76;
        graphics.m_280411_(BINGO, headsX, headTop, headSize, headSize, 0, 0, 256, 256, 256, 256);
        // The middle head is raised 2 px when compact, 5 px otherwise.
        graphics.m_280411_(BLUEY, headsX + headSize + headGap, headTop - (compact ? 2 : 5), headSize, headSize, 0, 0, 256, 256, 256, 256);
        graphics.m_280411_(MUFFIN, headsX + (headSize + headGap) * 2, headTop, headSize, headSize, 0, 0, 256, 256, 256, 256);

        // Called after the backdrop and heads, so anything the superclass draws lands on top of
        // them.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Returns to parent rather than simply closing; does nothing when f_96541_ is null.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(this.parent);
        }
    }

    private record ChapterLayout(
            int buttonX,
            int buttonWidth,
            int mainButtonHeight,
            int chapterOneY,
            int chapterTwoY,
            int restartY,
            int creatorY) {
    }

    /**
     * Clicking opens LUNWI_CHANNEL through ConfirmLinkScreen with this screen as the one to return
     * to, and drawing replaces the label with the face plus m_6035_ text.
     */
    private final class CreatorCreditButton extends AbstractButton {
        private CreatorCreditButton(int x, int y, int width, Component message) {
            super(x, y, width, CREATOR_CREDIT_HEIGHT, message);
        }

        @Override
        public void m_5691_() {
            ConfirmLinkScreen.m_274480_(LUNWI_CHANNEL, ChapterSelectScreen.this, false);
        }

        @Override
        public void m_280139_(GuiGraphics graphics, Font font, int color) {
            // Face, 4 px gap and label are centered as one block: in a 180 wide button with a 100
            // px label, contentWidth is 120, so the face sits 30 px in and 2 px below the top of
            // the 20 px height, with the text 20 px right of the face.
            int contentWidth = CREATOR_FACE_SIZE + CREATOR_CREDIT_GAP + font.m_92852_(this.m_6035_());
            int contentX = this.m_252754_() + (this.m_5711_() - contentWidth) / 2;
            int faceY = this.m_252907_() + (this.m_93694_() - CREATOR_FACE_SIZE) / 2;
            int textX = contentX + CREATOR_FACE_SIZE + CREATOR_CREDIT_GAP;
            int textY = this.m_252907_() + (this.m_93694_() - font.f_92714_) / 2;

            drawLunwiFace(graphics, contentX, faceY);
            graphics.m_280614_(font, this.m_6035_(), textX, textY, color, true);
        }

        @Override
        protected void m_168797_(NarrationElementOutput narrationElementOutput) {
            this.m_168802_(narrationElementOutput);
        }
    }
}
