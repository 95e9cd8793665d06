// Stand-in for Minecraft's AlertScreen: a title, a wrapped message and one button that runs the callback.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class AlertScreen extends Screen {
    private final Runnable callback;
    private final Component message;
    private final Component buttonLabel;

    public AlertScreen(Runnable callback, Component title, Component message) {
        this(callback, title, message, Component.m_237115_("gui.back"));
    }

    public AlertScreen(Runnable callback, Component title, Component message, Component buttonLabel) {
        super(title);
        this.callback = callback;
        this.message = message;
        this.buttonLabel = buttonLabel;
    }

    @Override
    protected void m_7856_() {
        int lines = f_96547_.m_92923_(message, f_96543_ - 50).size();
        int y = Math.min(90 + lines * f_96547_.f_92714_ + 12, f_96544_ - 24);
        m_142416_(Button.m_253074_(buttonLabel, button -> callback.run())
                .m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        graphics.m_280653_(f_96547_, m_96636_(), f_96543_ / 2, 70, 0xFFFFFFFF);
        int y = 90;
        for (Component line : f_96547_.m_92923_(message, f_96543_ - 50)) {
            graphics.m_280364_(f_96547_, line, f_96543_ / 2, y, 0xFFFFFFFF);
            y += f_96547_.f_92714_;
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** Esc does what the button does. */
    @Override
    public void m_7379_() {
        callback.run();
    }
}
