/*
 * Shows a centered panel for an OpenBingoQuestionPacket: a heading bar tinted by speaker, the
 * speaker's portrait, the context text, a fixed label and one button labelled with the packet's
 * question. Clicking it calls answer, which sends a BingoQuestionResponsePacket carrying the
 * packet's sessionId, revision and phase, then calls m_7379_. The speaker string selects the
 * portrait and colors through case-insensitive matches, and any other name falls back to the Bingo
 * portrait and colors.
 */
package com.zenvitix.modbluey.client.screen;

import com.zenvitix.modbluey.network.BingoQuestionResponsePacket;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.network.OpenBingoQuestionPacket;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class BingoDialogueScreen extends Screen {

    private static final ResourceLocation BINGO = portrait("bingo");
    private static final ResourceLocation MUFFIN = portrait("muffin");
    private static final ResourceLocation BLUEY = portrait("bluey");
    private static final ResourceLocation BANDIT = portrait("bandit");

    private final OpenBingoQuestionPacket message;
    /**
     * Set by the first click, after which answer returns early, so at most one response is sent.
     */
    private boolean answered;

    public BingoDialogueScreen(OpenBingoQuestionPacket message) {
        super(Component.m_237113_(message.heading()));
        this.message = message;
    }

    @Override
    protected void m_7856_() {
        // This panel size must match the same computation in the render method, or the button
        // drifts off the painted panel; at 640 by 360 the panel is 500 by 226 at (70, 67), putting
        // the button at (92, 251), 456 wide.
        final int panelWidth = Math.min(500, this.f_96543_ - 24);
        final int panelHeight = Math.min(226, this.f_96544_ - 20);
        final int x = (this.f_96543_ - panelWidth) / 2;
        final int y = (this.f_96544_ - panelHeight) / 2;
        this.m_142416_(Button.m_253074_(Component.m_237113_(this.message.question()), button -> this.answer())
                .m_252987_(x + 22, y + panelHeight - 42, panelWidth - 44, 28)
                .m_253136_());
    }

    private void answer() {
        if (this.answered) {
            return;
        }
        this.answered = true;
        ModNetwork.CHANNEL.sendToServer(new BingoQuestionResponsePacket(
                this.message.sessionId(), this.message.revision(), this.message.phase()));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(graphics);
        final int width = Math.min(500, this.f_96543_ - 24);
        final int height = Math.min(226, this.f_96544_ - 20);
        final int x = (this.f_96543_ - width) / 2;
        final int y = (this.f_96544_ - height) / 2;
        final int accent = accentColor();

        graphics.m_280509_(x - 4, y - 4, x + width + 4, y + height + 4, 0xFF09131E);
        graphics.m_280509_(x, y, x + width, y + height, 0xFFF5FAFD);
        graphics.m_280509_(x, y, x + width, y + 33, accent);
        graphics.m_280653_(this.f_96547_, Component.m_237113_(this.message.heading()), this.f_96543_ / 2, y + 12, 0xFFFFFFFF);

        // The portrait backing runs from y + 44 to the smaller of y + 145 and y + height - 72; at
        // full height 226 that is y + 145, a 100 by 101 box that fits the 80 px portrait with 10
        // px side margins.
        graphics.m_280509_(x + 14, y + 44, x + 114, Math.min(y + 145, y + height - 72), portraitBackground());
        graphics.m_280411_(portraitForSpeaker(), x + 24, y + 49, 80, 80, 0, 0, 256, 256, 256, 256);
        // Context text starts right of the portrait box and is given width - 150, ending 20 px
        // inside the right edge.
        graphics.m_280554_(this.f_96547_, Component.m_237113_(this.message.context()), x + 130, y + 51, width - 150, 0xFF101820);
        // Sits 59 px above the panel bottom, 17 px above the button top at panelHeight - 42.
        graphics.m_280653_(this.f_96547_, Component.m_237113_("Lo que dices:"), this.f_96543_ / 2, y + height - 59, 0xFF172B3B);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    private ResourceLocation portraitForSpeaker() {
        // Locale.ROOT makes the lowercase match independent of the default locale; speaker must be
        // non-null, since toLowerCase would throw.
        return switch (this.message.speaker().toLowerCase(Locale.ROOT)) {
            case "muffin" -> MUFFIN;
            case "bluey" -> BLUEY;
            case "bandit" -> BANDIT;
            default -> BINGO;
        };
    }

    private int accentColor() {
        return switch (this.message.speaker().toLowerCase(Locale.ROOT)) {
            case "muffin" -> 0xFF56677D;
            case "bluey" -> 0xFF236EAE;
            case "bandit" -> 0xFF641F2A;
            default -> 0xFFCE641F;
        };
    }

    private int portraitBackground() {
        // Only bandit gets its own backing color; equalsIgnoreCase matches the same names that the
        // switches match after lowercasing.
        return "bandit".equalsIgnoreCase(this.message.speaker()) ? 0xFF462028 : 0xFFCDECF7;
    }

    /**
     * For example portrait("bingo") yields mod_bluey:textures/gui/portraits/bingo.png.
     */
    private static ResourceLocation portrait(String name) {
        return new ResourceLocation("mod_bluey", "textures/gui/portraits/" + name + ".png");
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
