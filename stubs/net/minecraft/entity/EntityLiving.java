// Stand-in for Minecraft 1.8.9: a mob, with its size and the loot it drops when it dies.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
    public final String loot;
    public boolean noAI;
    public boolean persistenceRequired;

    public EntityLiving(World world, float width, float height, String loot) {
        super(world);
        field_70130_N = width;
        field_70131_O = height;
        this.loot = loot;
    }

    public void func_94061_f(boolean disable) {
        noAI = disable;
    }

    public void func_110163_bv() {
        persistenceRequired = true;
    }
}
