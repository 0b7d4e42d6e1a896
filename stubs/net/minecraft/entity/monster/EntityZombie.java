// Stand-in for Minecraft 1.8.9: the Zombie mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving {
    public EntityZombie(World world) {
        super(world, 0.6F, 1.95F, "rotten_flesh");
    }
}
