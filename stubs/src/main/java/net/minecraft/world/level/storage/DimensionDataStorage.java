// Stand-in of Minecraft 1.20.1 (not the game): a level's saved data by name, saved to one tag and loaded back from it.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private CompoundTag saved = new CompoundTag();

    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        @SuppressWarnings("unchecked")
        T data = (T) cache.get(name);
        if (data == null) {
            data = saved.m_128441_(name) ? load.apply(saved.m_128469_(name).m_128469_("data")) : create.get();
            cache.put(name, data);
        }
        return data;
    }

    /** Writes every kept data under its name, as the game writes one file each. */
    public CompoundTag save() {
        CompoundTag all = new CompoundTag();
        cache.forEach((name, data) -> {
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            all.m_128365_(name, file);
            data.setDirty(false);
        });
        return all;
    }

    /** Takes saved data back, to be read when it is first asked for. */
    public void load(CompoundTag all) {
        this.saved = all;
        this.cache.clear();
    }
}
