// Stand-in of Minecraft 1.20.1 (not the game): a value with a serialized name.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
