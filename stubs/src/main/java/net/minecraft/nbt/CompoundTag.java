// Stand-in of Minecraft 1.20.1 (not the game): a saved map of named values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return 10; }

    public Set<String> getAllKeys() { return values.keySet(); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /**
     * Returns the tag just put; the game's put returns the value it replaced, or null.
     */
    public Tag m_128365_(String key, Tag tag) {
        values.put(key, tag);
        return tag;
    }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void putByte(String key, byte value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        values.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** Throws when the key holds no four-int id, as the game's reader does. */
    public UUID m_128342_(String key) {
        if (!(values.get(key) instanceof IntArrayTag tag) || tag.values().length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4");
        }
        int[] v = tag.values();
        return new UUID((long) v[0] << 32 | v[1] & 0xFFFFFFFFL, (long) v[2] << 32 | v[3] & 0xFFFFFFFFL);
    }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    /**
     * Reads only a stored byte; the game's getByte and getDouble convert any numeric tag.
     */
    public byte getByte(String key) { return values.get(key) instanceof Byte b ? b : 0; }

    public boolean m_128471_(String key) { return getByte(key) != 0; }

    public double getDouble(String key) { return values.get(key) instanceof Double d ? d : 0.0; }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    /** The list under the key if its elements have the given type id, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == type)) {
            return list;
        }
        return new ListTag();
    }

    public long[] m_128467_(String key) { return values.get(key) instanceof LongArrayTag t ? t.values() : new long[0]; }

    public byte[] m_128463_(String key) { return values.get(key) instanceof ByteArrayTag t ? t.values() : new byte[0]; }

    public int[] m_128465_(String key) { return values.get(key) instanceof IntArrayTag t ? t.values() : new int[0]; }

    /** A copy whose nested compounds are copies too. */
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        // Lists and arrays are shared with the original; the game copies every nested tag.
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag c ? c.copy() : value));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
