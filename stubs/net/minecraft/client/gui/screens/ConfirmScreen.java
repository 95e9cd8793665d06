// Stand-in for Minecraft's ConfirmScreen: a title, a wrapped message and yes/no buttons answering a callback.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmScreen extends Screen {
    protected final Consumer<Boolean> callback;
    private final Component message;
    protected final Component yesLabel;
    private final Component noLabel;

    public ConfirmScreen(Consumer<Boolean> callback, Component title, Component message, Component yes, Component no) {
        super(title);
        this.callback = callback;
        this.message = message;
        this.yesLabel = yes;
        this.noLabel = no;
    }

    @Override
    protected void m_7856_() {
        addButtons(buttonsY());
    }

    /** The answer buttons: yes then no, side by side. */
    protected void addButtons(int y) {
        m_142416_(Button.m_253074_(yesLabel, button -> callback.accept(true))
                .m_252987_(f_96543_ / 2 - 155, y, 150, 20).m_253136_());
        m_142416_(Button.m_253074_(noLabel, button -> callback.accept(false))
                .m_252987_(f_96543_ / 2 + 5, y, 150, 20).m_253136_());
    }

    /** Below the message, at least at a sixth of the height plus 96. */
    protected int buttonsY() {
        return Math.min(Math.max(f_96544_ / 6 + 96, messageBottom() + 12), f_96544_ - 24);
    }

    /** Where the wrapped message below the title ends. */
    protected int messageBottom() {
        return 90 + f_96547_.m_92923_(message, f_96543_ - 50).size() * f_96547_.f_92714_;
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

    /** Esc answers no. */
    @Override
    public void m_7379_() {
        callback.accept(false);
    }
}
