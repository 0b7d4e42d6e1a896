// Stand-in for Minecraft 1.8.9: the Enderman mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityEnderman extends EntityLiving {
    public EntityEnderman(World world) {
        super(world, 0.6F, 2.9F, "ender_pearl");
    }
}
