// Stand-in for Minecraft 1.8.9: a potion effect with its ticks left.
package net.minecraft.potion;

public class PotionEffect {
    public final int potionID;
    public int duration;
    public final int amplifier;

    /**
     * This stub ignores ambient and showParticles, unlike Minecraft, which stores both.
     */
    public PotionEffect(int id, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potionID = id;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() {
        return Potion.potionTypes[potionID].name + " amplifier " + amplifier + ", " + duration + " ticks left";
    }
}
