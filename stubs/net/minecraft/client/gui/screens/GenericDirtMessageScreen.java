// Stand-in for Minecraft's GenericDirtMessageScreen: a plain background with a centred message, no widgets.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    public GenericDirtMessageScreen(Component message) {
        super(message);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A flat brown fill, where Minecraft draws the tiled dirt texture.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF3B2A1E);
        graphics.m_280653_(f_96547_, m_96636_(), f_96543_ / 2, 70, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
