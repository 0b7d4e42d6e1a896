// Stand-in for Minecraft 1.8.9: the Creeper mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityCreeper extends EntityLiving {
    public EntityCreeper(World world) {
        super(world, 0.6F, 1.7F, "gunpowder");
    }
}
