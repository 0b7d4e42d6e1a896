// Stand-in for Minecraft 1.8.9: the Skeleton mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntitySkeleton extends EntityLiving {
    public EntitySkeleton(World world) {
        // One fixed drop; a real Skeleton drops random bones and arrows.
        super(world, 0.6F, 1.95F, "bone");
    }
}
