package com.lanlenex.hallucination;

import com.lanlenex.config.InsomniaConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityCreeper;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntitySpider;
import net.minecraft.entity.monster.EntityWitch;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.BlockPos;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

/**
 * Manages hallucination spawning and tracking
 * Hallucinations are mobs spawned near the player:
 * - Random mobs (zombies, skeletons, creepers, spiders, endermen, witches) enabled via config
 * - Particle effects (portal particles before despawn)
 *
 * Implementation notes:
 * 1. Hallucination entities ARE spawned in world as EntityLiving instances
 * 2. Each hallucination's remaining lifetime is tracked by entity ID
 * 3. When duration expires, particle burst + entity removal
 */
public class HallucinationManager {

    // Map: hallucination entity ID -> ticks until despawn
    // This tracks when hallucinations should despawn
    private static final Map<Integer, Integer> hallucinationEntities = new HashMap<>();
    // Map: hallucination entity ID -> world it was spawned in
    private static final Map<Integer, World> hallucinationWorlds = new HashMap<>();
    /**
     * Both maps are keyed by entity ID and are always filled and emptied together, so an ID in one
     * is also in the other. They are static and shared by every world and player.
     */
    private static final Random random = new Random();

    /**
     * Spawn a hallucination for a player
     * Spawns a random mob in the world near that player
     * Duration based on insomnia level via config
     *
     * @param player The player experiencing the hallucination
     * @param insomniaLevel Current insomnia level
     */
    public static void spawnHallucination(EntityPlayer player, int insomniaLevel) {
        if (!InsomniaConfig.ENABLE_HALLUCINATIONS) {
            return;
        }

        // Repeats the caller's gate so that direct callers, such as the automated test, also
        // respect the config.
        if (insomniaLevel < InsomniaConfig.MIN_INSOMNIA_LEVEL_FOR_HALLUCINATIONS) {
            return;
        }

        World world = player.field_70170_p;

        // Generate a spawn position near the player
        double angle = random.nextDouble() * Math.PI * 2;
        // Picks a point on a ring around the player. A random angle with a distance in [10, 20)
        // keeps spawns out of arm's reach.
        double distance = 10 + random.nextDouble() * 10;  // 10-20 blocks away

        double x = player.field_70165_t + Math.cos(angle) * distance;
        double z = player.field_70161_v + Math.sin(angle) * distance;
        double y = player.field_70163_u;  // Start at player's height

        // Find a valid y position on the ground
        BlockPos spawnPos = new BlockPos(x, y, z);
        // Only x and z from the ring survive, because y is replaced by the ground height here. The
        // player's y only seeds the position.
        spawnPos = world.func_175672_r(spawnPos);  // Get top block at this x,z

        // Create the entity
        EntityLiving hallucinationMob = createRandomHallucinationMob(world);
        if (hallucinationMob != null) {
            // Position the entity
            hallucinationMob.func_70107_b(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5);
            hallucinationMob.func_94061_f(false);  // Allow it to wander
            hallucinationMob.func_110163_bv();  // Persistent

            // Mark as hallucination (won't drop loot)
            hallucinationMob.getEntityData().func_74757_a("IsHallucination", true);

            // Tracking starts only after the mob has been added to the world, so every tracked ID
            // refers to a spawned mob.
            world.func_72838_d(hallucinationMob);

            // Track for despawning
            int duration = InsomniaConfig.BASE_HALLUCINATION_DURATION_TICKS +
                          (insomniaLevel * InsomniaConfig.HALLUCINATION_DURATION_PER_LEVEL);
            // Lifetime grows with the level. With a base of 600 and 100 per level, level 5 gives
            // 600 + 5 * 100 = 1100 ticks.
            hallucinationEntities.put(hallucinationMob.func_145782_y(), duration);
            hallucinationWorlds.put(hallucinationMob.func_145782_y(), world);

            // Integer division truncates the logged time: 1110 ticks prints as 55 seconds.
            System.out.println("[Insomnia] Spawned hallucination: " + hallucinationMob.func_70005_c_() +
                             " at " + spawnPos + " for " + (duration / 20) + " seconds (Level " + insomniaLevel + ")");
        }
    }

    /**
     * Update hallucination timers in the given world and despawn when ready
     * Called periodically from the player tick handler
     */
    public static void updateHallucinations(World world) {
        // Iterate through all tracked hallucinations
        Iterator<Map.Entry<Integer, Integer>> iterator = hallucinationEntities.entrySet().iterator();

        // An explicit iterator allows removal during the loop without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            Map.Entry<Integer, Integer> entry = iterator.next();
            int entityId = entry.getKey();
            int ticksRemaining = entry.getValue();

            // Hallucinations in other worlds are updated by the players there
            if (hallucinationWorlds.get(entityId) != world) {
                // Entries from other worlds keep their count untouched until an update for their
                // own world runs.
                continue;
            }

            // This step must match the caller's call rate. If the caller's % 20 changes, change
            // this too. A 600-tick lifetime lasts 30 calls.
            ticksRemaining -= 20;  // One call every 20 ticks, from InsomniaEventHandler.onPlayerTick

            if (ticksRemaining <= 0) {
                // Time to despawn
                Entity entity = world.func_73045_a(entityId);
                // The mob may already be dead or unloaded. The tracking entry is dropped either
                // way.
                if (entity != null) {
                    System.out.println("[Insomnia] Removing hallucination: " + entity.func_70005_c_());

                    // Spawn particle effects before removal
                    if (!world.field_72995_K) {
                        // Play portal particles around entity before removal
                        for (int i = 0; i < 20; i++) {
                            double offsetX = (random.nextDouble() - 0.5) * entity.field_70130_N;
                            double offsetY = random.nextDouble() * entity.field_70131_O;
                            double offsetZ = (random.nextDouble() - 0.5) * entity.field_70130_N;

                            world.func_175688_a(
                                EnumParticleTypes.PORTAL,
                                entity.field_70165_t + offsetX,
                                entity.field_70163_u + offsetY,
                                entity.field_70161_v + offsetZ,
                                (random.nextDouble() - 0.5) * 0.5,
                                (random.nextDouble() - 0.5) * 0.5,
                                (random.nextDouble() - 0.5) * 0.5
                            );
                        }

                        // Removal happens only on the server side, after the particle burst, so
                        // the particles are placed at the mob's last position.
                        entity.func_70106_y();
                    }
                }
                // The entry is dropped from both maps together to keep them in step.
                iterator.remove();
                hallucinationWorlds.remove(entityId);
            } else {
                entry.setValue(ticksRemaining);

                // Occasionally spawn particle effects while hallucination is active
                if (ticksRemaining < 40) {  // Near the end, intensify effects
                    // The remaining count falls below 40 only for the last one or two calls. Each
                    // of those has a 30% chance to emit one particle.
                    Entity entity = world.func_73045_a(entityId);
                    if (entity != null && random.nextFloat() < 0.3f) {
                        world.func_175688_a(
                            EnumParticleTypes.PORTAL,
                            entity.field_70165_t + (random.nextDouble() - 0.5) * entity.field_70130_N,
                            entity.field_70163_u + random.nextDouble() * entity.field_70131_O,
                            entity.field_70161_v + (random.nextDouble() - 0.5) * entity.field_70130_N,
                            (random.nextDouble() - 0.5) * 0.2,
                            (random.nextDouble() - 0.5) * 0.2,
                            (random.nextDouble() - 0.5) * 0.2
                        );
                    }
                }
            }
        }
    }

    /**
     * Create a random hallucinated mob instance
     * Checks config for which mob types are enabled
     */
    private static EntityLiving createRandomHallucinationMob(World world) {
        // Build list of enabled mob types based on config
        List<Class<? extends EntityLiving>> possibleMobs = new ArrayList<>();

        if (InsomniaConfig.HALLUCINATE_ZOMBIES) {
            possibleMobs.add(EntityZombie.class);
        }
        if (InsomniaConfig.HALLUCINATE_SKELETONS) {
            possibleMobs.add(EntitySkeleton.class);
        }
        if (InsomniaConfig.HALLUCINATE_CREEPERS) {
            possibleMobs.add(EntityCreeper.class);
        }
        if (InsomniaConfig.HALLUCINATE_SPIDERS) {
            possibleMobs.add(EntitySpider.class);
        }
        if (InsomniaConfig.HALLUCINATE_ENDERMEN) {
            possibleMobs.add(EntityEnderman.class);
        }
        if (InsomniaConfig.HALLUCINATE_WITCHES) {
            possibleMobs.add(EntityWitch.class);
        }

        // If no mobs enabled, skip hallucination
        if (possibleMobs.isEmpty()) {
            // A null return tells the caller to skip this spawn. Nothing is tracked.
            return null;
        }

        // Randomly select from enabled mob types
        Class<? extends EntityLiving> mobClass = possibleMobs.get(random.nextInt(possibleMobs.size()));

        try {
            // Needs a public constructor taking a World. Any reflective failure is logged and
            // yields null, so the spawn is skipped.
            return mobClass.getConstructor(World.class).newInstance(world);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clear all tracked hallucinations in the given world
     * Called when a player wakes up
     */
    public static void clearAllHallucinations(World world) {
        // Each tracked ID is looked up in the given world, and whatever that world finds under it
        // is marked dead.
        for (int entityId : hallucinationEntities.keySet()) {
            Entity entity = world.func_73045_a(entityId);
            if (entity != null) {
                entity.func_70106_y();
            }
        }
        // This must run before the worlds map is pruned, because it reads the recorded world for
        // each ID.
        hallucinationEntities.keySet().removeIf(entityId -> hallucinationWorlds.get(entityId) == world);
        // Drops the world entries last, once the timer map no longer needs them.
        hallucinationWorlds.values().removeIf(world::equals);
    }
}
