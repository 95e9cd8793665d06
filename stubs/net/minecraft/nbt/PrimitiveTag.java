// Stand-in helper for the NBT byte, int, float, double and int-array tags that the mod reaches only through CompoundTag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * One class stands for the byte, int, float, double and int-array tags, told apart by the type
 * byte that also picks the binary layout.
 */
final class PrimitiveTag implements Tag {
    final byte type;
    final Object value;

    PrimitiveTag(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public byte m_7060_() {
        return type;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (type) {
            case TAG_BYTE -> out.writeByte((Byte) value);
            case TAG_INT -> out.writeInt((Integer) value);
            case TAG_FLOAT -> out.writeFloat((Float) value);
            case TAG_DOUBLE -> out.writeDouble((Double) value);
            default -> {
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int v : ints) {
                    out.writeInt(v);
                }
            }
        }
    }

    static PrimitiveTag read(byte type, DataInput in) throws IOException {
        return switch (type) {
            case TAG_BYTE -> new PrimitiveTag(type, in.readByte());
            case TAG_INT -> new PrimitiveTag(type, in.readInt());
            case TAG_FLOAT -> new PrimitiveTag(type, in.readFloat());
            case TAG_DOUBLE -> new PrimitiveTag(type, in.readDouble());
            case TAG_INT_ARRAY -> {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                yield new PrimitiveTag(type, ints);
            }
            default -> throw new IOException("Unknown tag type " + type);
        };
    }

    @Override
    public String toString() {
        // Prints the bare value, without the game's suffixes such as 1b or 2.0f or its [I;...]
        // array form.
        return value instanceof int[] ints ? java.util.Arrays.toString(ints) : String.valueOf(value);
    }
}
