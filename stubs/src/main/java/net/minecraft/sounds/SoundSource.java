// Stand-in of Minecraft 1.20.1 (not the game): the volume slider a sound plays under.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
