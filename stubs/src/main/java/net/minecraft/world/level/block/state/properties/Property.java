// Stand-in of Minecraft 1.20.1 (not the game): a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public String m_61708_() { return name; }

    public List<T> getPossibleValues() { return values; }

    /** The saved name of a value of this property. */
    public String valueName(Comparable<?> value) { return getName(type.cast(value)); }

    protected String getName(T value) { return value.toString(); }

    public Optional<T> getValue(String valueName) {
        return values.stream().filter(v -> getName(v).equals(valueName)).findFirst();
    }

    @Override
    public String toString() { return name; }
}
