// Stand-in for Minecraft's GuiGraphics: draws fills, gradients, text and textures into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** Text is drawn with its baseline this far below the line's top. */
    private static final int BASELINE = 7;
    private final Graphics2D g;
    private final TextureManager textures;

    public GuiGraphics(BufferedImage target, TextureManager textures) {
        this.textures = textures;
        this.g = target.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    }

    /** Ends drawing into the image. */
    public void dispose() {
        g.dispose();
    }

    /** fill: the box between the two corners in an ARGB colour (alpha blends). */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** fillGradient: top to bottom from colorFrom to colorTo. */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        int top = Math.min(y1, y2);
        int rows = Math.abs(y2 - y1);
        for (int row = 0; row < rows; row++) {
            float t = rows == 1 ? 0.0F : row / (float) (rows - 1);
            g.setColor(new Color(lerp(colorFrom, colorTo, t), true));
            g.fillRect(Math.min(x1, x2), top + row, Math.abs(x2 - x1), 1);
        }
    }

    private static int lerp(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }

    /** drawString of a component at (x, y); returns the x where the text ends. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), x, y, colorOf(text, color), shadow);
    }

    /** drawString of a plain string; returns the x where the text ends. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, x, y, color, shadow);
    }

    /** drawString of one line that Font.m_92923_ split off. */
    public int m_280649_(Font font, Component line, int x, int y, int color, boolean shadow) {
        return m_280614_(font, line, x, y, color, shadow);
    }

    /** drawCenteredString of a component, with shadow. */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, true);
    }

    /** drawCenteredString of a plain string, with shadow. */
    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        text(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    /** drawCenteredString of one split line, with shadow. */
    public void m_280364_(Font font, Component line, int centerX, int y, int color) {
        m_280653_(font, line, centerX, y, color);
    }

    /** drawWordWrap: the text wrapped to width, one line every lineHeight, no shadow. */
    public void m_280554_(Font font, Component text, int x, int y, int width, int color) {
        for (Component line : font.m_92923_(text, width)) {
            m_280614_(font, line, x, y, color, false);
            y += font.f_92714_;
        }
    }

    /** A component's own colour (from its style) replaces the given one; the alpha is kept. */
    private static int colorOf(Component text, int color) {
        if (text instanceof MutableComponent styled && styled.color() >= 0) {
            return (color & 0xFF000000) | styled.color();
        }
        return color;
    }

    private int text(Font font, String text, int x, int y, int color, boolean shadow) {
        // A colour given without alpha is meant opaque.
        int argb = (color >>> 24) == 0 ? color | 0xFF000000 : color;
        g.setFont(font.awtFont());
        if (shadow) {
            int rgb = argb & 0xFFFFFF;
            int dark = ((rgb >> 16 & 0xFF) / 4) << 16 | ((rgb >> 8 & 0xFF) / 4) << 8 | (rgb & 0xFF) / 4;
            g.setColor(new Color((argb & 0xFF000000) | dark, true));
            g.drawString(text, x + 1, y + BASELINE + 1);
        }
        g.setColor(new Color(argb, true));
        g.drawString(text, x, y + BASELINE);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    /**
     * blit: the region (u, v, regionWidth, regionHeight) of a texture of the given size, scaled
     * into the box (x, y, width, height). A missing texture draws a magenta and black checker.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        BufferedImage image = textures.image(texture).orElse(null);
        if (image == null) {
            missing(x, y, width, height);
            return;
        }
        double sx = image.getWidth() / (double) textureWidth;
        double sy = image.getHeight() / (double) textureHeight;
        g.drawImage(image, x, y, x + width, y + height, (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + regionWidth) * sx), (int) Math.round((v + regionHeight) * sy), null);
    }

    private void missing(int x, int y, int width, int height) {
        int cell = Math.max(1, Math.min(width, height) / 2);
        for (int row = 0; row * cell < height; row++) {
            for (int column = 0; column * cell < width; column++) {
                g.setColor((row + column) % 2 == 0 ? Color.MAGENTA : Color.BLACK);
                g.fillRect(x + column * cell, y + row * cell, Math.min(cell, width - column * cell),
                        Math.min(cell, height - row * cell));
            }
        }
    }
}
