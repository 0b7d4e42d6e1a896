// Stand-in for Forge 1.8.9: a living entity dies.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingDeathEvent extends EntityEvent {
    /**
     * Forge's event also carries the damage source.
     */
    public LivingDeathEvent(EntityLivingBase entity) {
        super(entity);
    }
}
