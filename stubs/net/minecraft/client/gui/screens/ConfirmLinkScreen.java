// Stand-in for Minecraft's ConfirmLinkScreen: asks before opening a link; here opening only prints it.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends ConfirmScreen {
    private final String url;
    private final boolean trusted;

    public ConfirmLinkScreen(Consumer<Boolean> callback, String url, boolean trusted) {
        super(callback, Component.m_237115_("chat.link.confirm"), Component.m_237113_(url),
                Component.m_237115_("chat.link.open"), Component.m_237115_("gui.cancel"));
        this.url = url;
        this.trusted = trusted;
    }

    /**
     * confirmLinkNow: opens the confirmation for the url; opening it prints {@code [link] url} (there
     * is no browser here); either answer returns to lastScreen.
     */
    public static void m_274480_(String url, Screen lastScreen, boolean trusted) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new ConfirmLinkScreen(open -> {
            if (open) {
                System.out.println("[link] " + url);
            }
            minecraft.m_91152_(lastScreen);
        }, url, trusted));
    }

    /** Open, copy (prints {@code [clipboard] url}, stays), cancel. */
    @Override
    protected void addButtons(int y) {
        m_142416_(Button.m_253074_(Component.m_237115_("chat.link.open"), button -> callback.accept(true))
                .m_252987_(f_96543_ / 2 - 155, y, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("chat.copy"), button -> System.out.println("[clipboard] " + url))
                .m_252987_(f_96543_ / 2 - 50, y, 100, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), button -> callback.accept(false))
                .m_252987_(f_96543_ / 2 + 55, y, 100, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        if (!trusted) {
            graphics.m_280653_(f_96547_, Component.m_237115_("chat.link.warning"), f_96543_ / 2, 110, 0xFFCC6666);
        }
    }
}
