// Stand-in for Minecraft 1.8.9: a flat server world with its time, entities and particles.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumParticleTypes;

public class World {
    public static final int GROUND_LEVEL = 64;

    public boolean field_72995_K;
    public Random field_73012_v = new Random();
    public long worldTime;
    public final List<Entity> loadedEntityList = new ArrayList<>();
    public int particlesSpawned;

    public long func_72820_D() {
        return worldTime;
    }

    /** The world is flat: the top block is the ground everywhere. */
    public BlockPos func_175672_r(BlockPos pos) {
        // This stub always gives y 64, unlike Minecraft, which reads the column's real height.
        return new BlockPos(pos.func_177958_n(), GROUND_LEVEL, pos.func_177952_p());
    }

    public boolean func_72838_d(Entity entity) {
        // This stub adds the entity without Forge's cancellable join event or chunk checks.
        return loadedEntityList.add(entity);
    }

    public Entity func_73045_a(int id) {
        for (Entity entity : loadedEntityList) {
            if (entity.func_145782_y() == id) {
                return entity;
            }
        }
        return null;
    }

    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz) {
        particlesSpawned++;
    }
}
