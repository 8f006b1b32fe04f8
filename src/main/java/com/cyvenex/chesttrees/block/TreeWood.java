/*
 * Lists eight woods, each with a fixed serialized name and a map color. The names come back from
 * m_7912_, which the WOOD EnumProperty in the chest and core blocks uses for its values.
 * ChestTreeLogBlock takes its map color from mapColor.
 */
package com.cyvenex.chesttrees.block;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.material.MapColor;

public enum TreeWood implements StringRepresentable {
    OAK("oak"),
    SPRUCE("spruce"),
    BIRCH("birch"),
    JUNGLE("jungle"),
    ACACIA("acacia"),
    DARK_OAK("dark_oak"),
    CHERRY("cherry"),
    MANGROVE("mangrove");

    /**
     * These strings become the WOOD property values, so each constant needs a distinct name.
     */
    private final String name;

    TreeWood(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }

    public MapColor mapColor() {
        // The switch expression covers all eight constants without a default, so a new constant
        // will not compile until it gets a case here.
        return switch (this) {
            case OAK -> MapColor.f_283825_;
            case SPRUCE -> MapColor.f_283819_;
            case BIRCH -> MapColor.f_283761_;
            case JUNGLE -> MapColor.f_283762_;
            case ACACIA -> MapColor.f_283750_;
            case DARK_OAK -> MapColor.f_283748_;
            case CHERRY -> MapColor.f_283919_;
            case MANGROVE -> MapColor.f_283913_;
        };
    }
}
