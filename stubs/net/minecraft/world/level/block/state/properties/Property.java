// Stand-in for Minecraft's Property: a named block-state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** The possible values. */
    public abstract List<T> values();

    /** The value's name as written in a state string, e.g. "north". */
    public abstract String valueName(T value);

    /** The value of the name, or null when it names none. */
    public T parse(String text) {
        return values().stream().filter(value -> valueName(value).equals(text)).findFirst().orElse(null);
    }

    @Override
    public String toString() {
        return name;
    }
}
