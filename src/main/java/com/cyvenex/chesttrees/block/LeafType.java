/*
 * Lists the ten leaf kinds a chest tree's leaves can show, each with a fixed serialized name. The
 * names come back from m_7912_, which the LEAF_TYPE EnumProperty of ChestTreeLeavesBlock uses for
 * its values and ModCreativeTabs writes into each leaves stack's BlockStateTag.
 */
package com.cyvenex.chesttrees.block;

import net.minecraft.util.StringRepresentable;

public enum LeafType implements StringRepresentable {
    OAK("oak"),
    SPRUCE("spruce"),
    BIRCH("birch"),
    JUNGLE("jungle"),
    ACACIA("acacia"),
    DARK_OAK("dark_oak"),
    CHERRY("cherry"),
    MANGROVE("mangrove"),
    AZALEA("azalea"),
    FLOWERING_AZALEA("flowering_azalea");

    private final String name;

    LeafType(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        return name;
    }
}
