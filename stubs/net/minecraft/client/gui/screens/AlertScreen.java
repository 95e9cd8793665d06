// Stand-in for Minecraft's AlertScreen: a title, a wrapped message and one button that runs the callback.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** Drawn as a ConfirmScreen; its one button and Esc both run the callback. */
public class AlertScreen extends ConfirmScreen {
    public AlertScreen(Runnable callback, Component title, Component message) {
        super(answer -> callback.run(), title, message, Component.m_237115_("gui.back"), null);
    }

    @Override
    protected void addButtons(int y) {
        m_142416_(Button.m_253074_(yesLabel, button -> callback.accept(true))
                .m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
    }

    /** Just below the message. */
    @Override
    protected int buttonsY() {
        return Math.min(messageBottom() + 12, f_96544_ - 24);
    }
}
