// Stand-in of Minecraft 1.20.1 (not the game): the note block sound a block gives.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument { HARP, BASS }
