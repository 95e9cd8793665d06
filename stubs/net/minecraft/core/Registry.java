// Stand-in for Minecraft's Registry: only a type, so that registry keys can be typed by what they hold.
package net.minecraft.core;

public interface Registry<T> {
}
