// Stand-in of Minecraft 1.20.1 (not the game): the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Plain records here, not registered in the game's sound registry.
     */
    public static final SoundEvent f_11749_ = new SoundEvent("minecraft:block.chest.open");
    public static final SoundEvent f_11747_ = new SoundEvent("minecraft:block.chest.close");
    public static final SoundEvent f_12473_ = new SoundEvent("minecraft:entity.snowball.throw");
    public static final SoundEvent f_12634_ = new SoundEvent("minecraft:block.wood.hit");
    public static final SoundEvent f_12635_ = new SoundEvent("minecraft:block.wood.place");

    private SoundEvents() {}
}
