// Stand-in of Minecraft 1.20.1 (not the game): a colour on maps, known by its id.
package net.minecraft.world.level.material;

/**
 * Only the id is kept; the game's map colour also holds its RGB colour value.
 */
public record MapColor(int id) {
    public static final MapColor f_283825_ = new MapColor(13);
    public static final MapColor f_283757_ = new MapColor(17);
    public static final MapColor f_283915_ = new MapColor(7);
    public static final MapColor f_283819_ = new MapColor(34);
    public static final MapColor f_283761_ = new MapColor(2);
    public static final MapColor f_283762_ = new MapColor(10);
    public static final MapColor f_283750_ = new MapColor(15);
    public static final MapColor f_283748_ = new MapColor(26);
    public static final MapColor f_283919_ = new MapColor(36);
    public static final MapColor f_283913_ = new MapColor(28);
}
