// Stand-in for Minecraft's DimensionDataStorage: saved data by name, loaded from tags kept by the world.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    /** Tags read from disk, loaded when their data is first asked for. */
    private final Map<String, CompoundTag> stored = new LinkedHashMap<>();

    /** computeIfAbsent: the cached data, else loaded from its stored tag, else created. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            CompoundTag tag = stored.remove(key);
            return tag != null ? loader.apply(tag.m_128469_("data")) : factory.get();
        });
    }

    /** Every data as {"data": its save} by name, clearing the dirty flags. */
    public Map<String, CompoundTag> saveAll() {
        Map<String, CompoundTag> out = new LinkedHashMap<>(stored);
        cache.forEach((name, data) -> {
            CompoundTag tag = new CompoundTag();
            tag.m_128365_("data", data.m_7176_(new CompoundTag()));
            out.put(name, tag);
            data.setDirty(false);
        });
        return out;
    }

    public void loadAll(Map<String, CompoundTag> tags) {
        cache.clear();
        stored.clear();
        stored.putAll(tags);
    }
}
