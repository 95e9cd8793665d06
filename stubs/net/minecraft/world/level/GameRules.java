// Stand-in for Minecraft's GameRules: the world's boolean rules by name, each with its default.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;

public class GameRules {
    /** RULE_MOBGRIEFING: mobs may change blocks. */
    public static final Key f_46132_ = new Key("mobGriefing", true);
    private final Map<String, Boolean> values = new LinkedHashMap<>();

    public GameRules() {
    }

    /** getBoolean: the rule's value, its default until it is set. */
    public boolean m_46207_(Key key) {
        return values.getOrDefault(key.name(), key.defaultValue());
    }

    /** Host: the rules that were set, for the world save. */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        values.forEach(tag::m_128379_);
        return tag;
    }

    /** Host: the rules of a world save. */
    public static GameRules load(CompoundTag tag) {
        GameRules rules = new GameRules();
        for (String name : tag.m_128431_()) {
            rules.values.put(name, tag.m_128471_(name));
        }
        return rules;
    }

    public record Key(String name, boolean defaultValue) {
    }
}
