// Stand-in for Minecraft's StringTag (type 8).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * String tag; toString adds double quotes without escaping, unlike the game's quoting.
 */
public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public String m_7916_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_STRING;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    @Override
    public String toString() {
        return "\"" + value + "\"";
    }
}
