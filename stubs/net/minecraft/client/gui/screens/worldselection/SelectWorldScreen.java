// Stand-in for Minecraft's SelectWorldScreen: the world selection (the mod replaces it); here only Back.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Unlike Minecraft's world selection, no world list, search or world buttons; only Back, returning
 * to the parent.
 */
public class SelectWorldScreen extends Screen {
    private final Screen parent;

    public SelectWorldScreen(Screen parent) {
        super(Component.m_237115_("selectWorld.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        m_142416_(Button.m_253074_(Component.m_237115_("gui.back"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 - 80, f_96544_ - 28, 160, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, m_96636_(), f_96543_ / 2, 8, 0xFFFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** Back to the parent screen. */
    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }
}
