// Stand-in for Minecraft 1.8.9: the Witch mob.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityWitch extends EntityLiving {
    public EntityWitch(World world) {
        // One fixed drop; a real Witch drops a random mix of items.
        super(world, 0.6F, 1.95F, "glass_bottle");
    }
}
