// Stand-in for Minecraft 1.8.9 (with Forge's additions): an entity in a world, with the members the mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class Entity {
    private static int nextEntityId;

    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public int field_70173_aa;
    public boolean captureDrops;
    public ArrayList<Object> capturedDrops = new ArrayList<>();
    protected UUID entityUniqueID = UUID.randomUUID();
    private final int entityId = ++nextEntityId;
    private final NBTTagCompound customEntityData = new NBTTagCompound();

    public Entity(World world) {
        field_70170_p = world;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public int func_145782_y() {
        return entityId;
    }

    /** The entity's name: EntityZombie is "Zombie". */
    public String func_70005_c_() {
        // This stub takes the class's simple name minus its first six characters, unlike
        // Minecraft, which uses a custom or translated entity name.
        return getClass().getSimpleName().substring("Entity".length());
    }

    public void func_70106_y() {
        // This stub removes the entity from the list at once, unlike Minecraft, which only marks
        // it dead.
        field_70170_p.loadedEntityList.remove(this);
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public NBTTagCompound getEntityData() {
        return customEntityData;
    }
}
