// Stand-in for Minecraft's AbstractButton: a pressable box with a centred label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Draws the button as flat fills with a centred label, greyed when inactive, where Minecraft draws
 * a button texture; press() runs m_5691_ only when active and visible.
 */
public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** onPress */
    public abstract void m_5691_();

    @Override
    public boolean press() {
        if (!f_93623_ || !f_93624_) {
            return false;
        }
        m_5691_();
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        graphics.m_280509_(x, y, x + m_5711_(), y + m_93694_(), f_93623_ ? 0xFF1E1E1E : 0xFF101010);
        graphics.m_280509_(x + 1, y + 1, x + m_5711_() - 1, y + m_93694_() - 1, f_93623_ ? 0xFF6F6F6F : 0xFF343434);
        graphics.m_280509_(x + 1, y + 1, x + m_5711_() - 1, y + 2, f_93623_ ? 0xFFA8A8A8 : 0xFF4A4A4A);
        m_280139_(graphics, Minecraft.m_91087_().f_91062_, f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /** renderString: the label centred in the button. */
    public void m_280139_(GuiGraphics graphics, Font font, int color) {
        graphics.m_280653_(font, m_6035_(), m_252754_() + m_5711_() / 2,
                m_252907_() + (m_93694_() - font.f_92714_) / 2 + 1, color);
    }
}
