// Stand-in of Minecraft 1.20.1 (not the game): a saved list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    @Override
    public byte getId() { return 9; }

    /** The type id of its elements, 0 while empty. */
    public int elementType() { return tags.isEmpty() ? 0 : tags.get(0).getId(); }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < tags.size() && tags.get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public Tag get(int index) { return tags.get(index); }

    @Override
    public void add(int index, Tag tag) {
        if (!tags.isEmpty() && tag.getId() != elementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + elementType());
        }
        tags.add(index, tag);
    }

    @Override
    public int size() { return tags.size(); }
}
