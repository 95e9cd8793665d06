// Stand-in for Minecraft's TitleScreen: the main menu with Singleplayer and Quit Game.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's main menu, only Singleplayer and Quit Game, over a gradient with title text
 * instead of the panorama and logo.
 */
public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237113_("Minecraft"));
    }

    @Override
    protected void m_7856_() {
        int y = f_96544_ / 4 + 48;
        m_142416_(Button.m_253074_(Component.m_237115_("menu.singleplayer"),
                button -> f_96541_.m_91152_(new SelectWorldScreen(this)))
                .m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), button -> f_96541_.m_91395_())
                .m_252987_(f_96543_ / 2 - 100, y + 36, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xFF203040, 0xFF101820);
        graphics.m_280653_(f_96547_, m_96636_(), f_96543_ / 2, 30, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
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
