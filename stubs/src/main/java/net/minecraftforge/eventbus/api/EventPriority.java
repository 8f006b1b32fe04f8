// Stand-in of Forge 47 (not Forge): the order listeners hear an event in, highest first.
package net.minecraftforge.eventbus.api;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
