// Stand-in for Minecraft 1.8.9: the Spider mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntitySpider extends EntityLiving {
    public EntitySpider(World world) {
        super(world, 1.4F, 0.9F, "string");
    }
}
