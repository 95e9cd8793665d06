// Stand-in for Minecraft's NarrationElementOutput: collects what a widget narrates.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    /** Adds one narrated text of the widget. */
    void add(Component narration);
}
