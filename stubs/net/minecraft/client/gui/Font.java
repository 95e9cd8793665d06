// Stand-in for Minecraft's Font: measures and word-wraps text with a Java2D font, 9 px lines.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Font {
    /** lineHeight */
    public final int f_92714_ = 9;
    private final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics;

    public Font() {
        Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        scratch.setFont(awtFont);
        metrics = scratch.getFontMetrics();
        scratch.dispose();
    }

    public java.awt.Font awtFont() {
        return awtFont;
    }

    /** width of a plain string */
    public int m_92895_(String text) {
        return metrics.stringWidth(text);
    }

    /** width of a component as shown */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /**
     * split: the text broken into lines no wider than maxWidth, at spaces where possible and at
     * line breaks; each line keeps the text's styles.
     */
    public List<Component> m_92923_(Component text, int maxWidth) {
        List<Component> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            for (String line : wrap(paragraph, Math.max(1, maxWidth))) {
                MutableComponent shown = Component.m_237113_(line);
                if (text instanceof MutableComponent styled) {
                    shown.m_130944_(styled.styles().toArray(new ChatFormatting[0]));
                }
                lines.add(shown);
            }
        }
        return lines;
    }

    private List<String> wrap(String paragraph, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : paragraph.split(" ", -1)) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (m_92895_(candidate) <= maxWidth) {
                line.setLength(0);
                line.append(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            // A word wider than the line is cut where it stops fitting.
            while (m_92895_(word) > maxWidth && word.length() > 1) {
                int end = 1;
                while (end < word.length() && m_92895_(word.substring(0, end + 1)) <= maxWidth) {
                    end++;
                }
                lines.add(word.substring(0, end));
                word = word.substring(end);
            }
            line.append(word);
        }
        lines.add(line.toString());
        return lines;
    }
}
