// Stand-in of Minecraft 1.20.1 (not the game): a count of one item, with an optional tag.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item getItem() { return item; }

    /**
     * Minecraft also treats a stack of the air item as empty; this check does not.
     */
    public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41774_(int amount) { this.count -= amount; }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public boolean m_41788_() { return tag != null && tag.m_128469_("display").m_128441_("Name"); }

    public Component m_41786_() {
        return m_41788_() ? Component.fromJson(tag.m_128469_("display").m_128461_("Name")) : Component.m_237115_(item.getDescriptionId());
    }

    /**
     * Minecraft removes the custom name when the name is null; here null goes to Component.toJson
     * like any other name.
     */
    public ItemStack setHoverName(Component name) {
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", Component.toJson(name));
        tag.m_128365_("display", display);
        return this;
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", BuiltInRegistries.ITEM.getKey(item).toString());
        out.putByte("Count", (byte) count);
        if (tag != null) {
            out.m_128365_("tag", tag.copy());
        }
        return out;
    }

    public static ItemStack of(CompoundTag saved) {
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(saved.m_128461_("id"))).orElse(null);
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, saved.getByte("Count"));
        if (saved.m_128441_("tag")) {
            stack.tag = saved.m_128469_("tag").copy();
        }
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + item; }
}
