// Stand-in for Minecraft 1.8.9: the potions the mod uses, by their ids.
package net.minecraft.potion;

public class Potion {
    public static final Potion[] potionTypes = new Potion[32];
    public static final Potion field_76421_d = new Potion(2, "slowness");
    public static final Potion field_76419_f = new Potion(4, "mining_fatigue");
    public static final Potion field_76431_k = new Potion(9, "nausea");
    public static final Potion field_76440_q = new Potion(15, "blindness");
    public static final Potion field_76438_s = new Potion(17, "hunger");
    public static final Potion field_76437_t = new Potion(18, "weakness");

    public final int field_76415_H;
    /**
     * A plain name here; the game's Potion keeps a private translation key such as
     * potion.moveSlowdown.
     */
    public final String name;

    private Potion(int id, String name) {
        field_76415_H = id;
        this.name = name;
        potionTypes[id] = this;
    }
}
