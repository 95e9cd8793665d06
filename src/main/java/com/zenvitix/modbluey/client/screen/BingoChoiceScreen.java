/*
 * Shows a centered panel with a speaker header, a portrait, the wrapped prompt from an
 * OpenChoicePacket, a fixed question strip and two buttons, and replies with a
 * ChoiceResponsePacket. layout() holds the shared geometry, and both the button setup and every
 * render call rebuild it from f_96543_ and f_96544_, so the buttons stay on the painted panel.
 * Either button calls answer, which sends the packet's sessionId and revision with the yes or no
 * flag and then calls m_7379_.
 */
package com.zenvitix.modbluey.client.screen;

import com.zenvitix.modbluey.network.ChoiceResponsePacket;
import com.zenvitix.modbluey.network.ModNetwork;
import com.zenvitix.modbluey.network.OpenChoicePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Modal yes/no dialogue opened by a server packet; the chosen answer is sent
 * back to the server.
 */
public final class BingoChoiceScreen extends Screen {

	private static final ResourceLocation BINGO = new ResourceLocation("mod_bluey",
			"textures/gui/portraits/bingo.png");

	private final OpenChoicePacket message;
	/**
	 * Set by the first answer; any later click returns early, so one screen instance sends at most
	 * one response.
	 */
	private boolean answered;

	public BingoChoiceScreen(OpenChoicePacket message) {
		super(Component.m_237115_("screen.mod_bluey.bingo_choice"));
		this.message = message;
	}

	@Override
	protected void m_7856_() {
		final ChoiceLayout layout = layout();
		final int gap = 8;
		// Two equal buttons fill the panel minus 12 px margins and the 8 px gap: a 440 wide panel
		// gives (440 - 24 - 8) / 2 = 204 each, at panelX + 12 and panelX + 224, so the second ends
		// 12 px inside the right edge.
		final int buttonWidth = (layout.panelWidth() - 24 - gap) / 2;
		final int firstButtonX = layout.panelX() + 12;
		final int secondButtonX = firstButtonX + buttonWidth + gap;

		this.m_142416_(Button.m_253074_(Component.m_237115_("screen.mod_bluey.choice.yes"),
				button -> this.answer(true))
				.m_252987_(firstButtonX, layout.buttonY(), buttonWidth, 24)
				.m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("screen.mod_bluey.choice.no"),
				button -> this.answer(false))
				.m_252987_(secondButtonX, layout.buttonY(), buttonWidth, 24)
				.m_253136_());
	}

	/**
	 * At 480 by 260 this gives a 440 by 220 panel at (20, 20), buttonY 20 + 220 - 32 = 208, and
	 * questionY 208 - 32 - 6 = 170, so the question strip ends 6 px above the buttons.
	 */
	private ChoiceLayout layout() {
		final int panelWidth = Math.min(440, this.f_96543_ - 16);
		final int panelHeight = Math.min(220, this.f_96544_ - 12);
		final int panelX = (this.f_96543_ - panelWidth) / 2;
		final int panelY = (this.f_96544_ - panelHeight) / 2;

		final int buttonY = panelY + panelHeight - 32;
		final int questionHeight = 32;
		final int questionY = buttonY - questionHeight - 6;
		return new ChoiceLayout(panelX, panelY, panelWidth, panelHeight, questionY, questionHeight, buttonY);
	}

	private record ChoiceLayout(
			int panelX,
			int panelY,
			int panelWidth,
			int panelHeight,
			int questionY,
			int questionHeight,
			int buttonY) {
	}

	private void answer(boolean proceed) {
		if (this.answered) {
			return;
		}
		this.answered = true;
		ModNetwork.CHANNEL.sendToServer(new ChoiceResponsePacket(
				this.message.sessionId(), this.message.revision(), proceed));
		this.m_7379_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);
		final ChoiceLayout layout = layout();
		final int x = layout.panelX();
		final int y = layout.panelY();
		final int width = layout.panelWidth();
		final int height = layout.panelHeight();
		graphics.m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, 0xFF102A47);
		graphics.m_280509_(x, y, x + width, y + height, 0xFFF1FAFF);
		graphics.m_280509_(x, y, x + width, y + 28, 0xFF1D6099);
		graphics.m_280137_(this.f_96547_, this.message.speaker(), this.f_96543_ / 2, y + 10, 0xFFFFFFFF);

		// The portrait and prompt share the space between the 28 px header and 6 px above the
		// question strip; with panelY 20 and questionY 170 that is 54 to 164.
		final int contentTop = y + 34;
		final int contentBottom = layout.questionY() - 6;
		// The portrait side is clamped to 50..82 from the free height above the question strip.
		// With 100 free, it is 82, offset by (100 - 82) / 2 = 9. It can overrun that space when
		// less than 50 is free.
		final int photoSize = Math.min(82, Math.max(50, contentBottom - contentTop - 12));
		final int photoX = x + 12;
		// Centers the portrait in that space; Math.max(0, ...) pins it to contentTop when the
		// clamped size is taller than the space.
		final int photoY = contentTop + Math.max(0, (contentBottom - contentTop - photoSize) / 2);
		graphics.m_280509_(photoX - 2, photoY - 2, photoX + photoSize + 2, photoY + photoSize + 2, 0xFFB8E7FA);
		graphics.m_280411_(BINGO, photoX, photoY, photoSize, photoSize, 0.0F, 0.0F, 256, 256, 256, 256);

		// The prompt takes the rest of the width: panelX 20, width 440 and an 82 px portrait at x
		// 32 give textX 126 and textWidth 322.
		final int textX = photoX + photoSize + 12;
		final int textWidth = x + width - 12 - textX;
		final var lines = this.f_96547_.m_92923_(Component.m_237113_(this.message.prompt()), textWidth);
		int textY = contentTop + 6;
		for (var line : lines) {
			// The first line that would pass contentBottom ends the loop, so it and all later
			// lines go undrawn.
			if (textY + this.f_96547_.f_92714_ > contentBottom) {
				break;
			}
			graphics.m_280649_(this.f_96547_, line, textX, textY, 0xFF071521, false);
			textY += this.f_96547_.f_92714_ + 1;
		}

		graphics.m_280509_(x + 8, layout.questionY(), x + width - 8,
				layout.questionY() + layout.questionHeight(), 0xFF143A60);
		graphics.m_280509_(x + 8, layout.questionY(), x + width - 8, layout.questionY() + 1, 0xFFFFD84A);
		this.drawCenteredWrapped(graphics, Component.m_237115_("screen.mod_bluey.choice.question"),
				x + 14, layout.questionY(), width - 28, layout.questionHeight(), 0xFFFFFFFF);
		// Runs after the custom painting, so anything the superclass draws lands over the panel.
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	private void drawCenteredWrapped(GuiGraphics graphics, Component text, int x, int y, int width,
			int height, int color) {
		final var lines = this.f_96547_.m_92923_(text, width);
		int lineY = y + Math.max(1, (height - lines.size() * this.f_96547_.f_92714_) / 2);
		for (var line : lines) {
			if (lineY + this.f_96547_.f_92714_ > y + height) {
				break;
			}
			graphics.m_280364_(this.f_96547_, line, x + width / 2, lineY, color);
			lineY += this.f_96547_.f_92714_;
		}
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
