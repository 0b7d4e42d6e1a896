// Stand-in for Minecraft 1.8.9: a living entity and its active potion effects.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public final Map<Integer, PotionEffect> activePotionsMap = new LinkedHashMap<>();

    public EntityLivingBase(World world) {
        super(world);
    }

    /** Adds the effect, replacing one of the same potion unless that one is stronger. */
    public void func_70690_d(PotionEffect effect) {
        PotionEffect active = activePotionsMap.get(effect.potionID);
        if (active == null || active.amplifier <= effect.amplifier) {
            activePotionsMap.put(effect.potionID, effect);
        }
    }

    /** One tick of the game: each effect counts down, and an expired one is dropped. */
    public void updatePotionEffects() {
        activePotionsMap.values().removeIf(effect -> --effect.duration <= 0);
    }
}
