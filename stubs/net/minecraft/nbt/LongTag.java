// Stand-in for Minecraft's LongTag (type 4).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Long tag; m_128882_ always builds a new tag, where the game caches small values.
 */
public final class LongTag implements Tag {
    private final long value;

    private LongTag(long value) {
        this.value = value;
    }

    public static LongTag m_128882_(long value) {
        return new LongTag(value);
    }

    public long m_7046_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_LONG;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeLong(value);
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
