package com.lanlenex.handler;

import com.lanlenex.config.InsomniaConfig;
import com.lanlenex.data.InsomniaDataManager;
import com.lanlenex.effects.InsomniaEffectsManager;
import com.lanlenex.hallucination.HallucinationManager;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Main event handler for the Insomnia mod
 * Listens to game events and manages all Insomnia mechanics:
 * - Tracks time without sleep
 * - Calculates insomnia levels
 * - Triggers sleep failures
 * - Spawns hallucinations
 * - Applies potion effects
 * - Triggers automated tests from chat
 */
public class InsomniaEventHandler {

    // Hardcoded UUID allowed to run test commands
    private static final UUID ALLOWED_DEBUG_UUID = UUID.fromString("01234567-89ab-4cde-8f01-23456789abcd");

    /**
     * Handle player tick events
     * Called every server tick when player is in world
     * Timing: ~50ms (20 TPS)
     *
     * This is where we:
     * 1. Update insomnia level based on sleep deprivation
     * 2. Apply effects based on insomnia level
     * 3. Trigger hallucinations
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only process on server and in END phase
        if (event.phase != TickEvent.Phase.END) {
            // Only the END phase is handled, so the work runs once per tick instead of twice.
            return;
        }

        EntityPlayer player = event.player;

        // Skip if on client side
        if (player.field_70170_p.field_72995_K) {
            // Insomnia state and spawning live on the server. Client ticks do nothing.
            return;
        }

        // Get player's data
        InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);

        // Calculate current insomnia level
        long currentWorldTime = player.field_70170_p.func_72820_D();
        int oldLevel = data.getInsomniaLevel();
        // The level is recomputed every tick from the last sleep time, so it follows world-time
        // jumps at once.
        int newLevel = calculateInsomniaLevel(data.getLastSleepTime(), currentWorldTime);

        // Update and trigger warnings if level increased
        if (newLevel != oldLevel) {
            data.setInsomniaLevel(newLevel);

            // Only a rise warns the player. A drop changes the stored level silently.
            if (newLevel > oldLevel) {
                // Level increased! Send warning
                InsomniaEffectsManager.sendInsomniaWarning(player, newLevel);
            }
        }

        // Apply potion effects based on current level (every 10 ticks = 0.5 seconds)
        if (player.field_70173_aa % 10 == 0) {
            InsomniaEffectsManager.applyInsomniaEffects(player, newLevel);
        }

        // Handle hallucinations
        if (InsomniaConfig.ENABLE_HALLUCINATIONS && newLevel >= InsomniaConfig.MIN_INSOMNIA_LEVEL_FOR_HALLUCINATIONS) {
            // The timer only advances while hallucinations are possible. Below the threshold it
            // holds its value until the level rises again.
            data.incrementHallucinationTimer();

            // Check once per configured interval
            if (data.getHallucinationTimer() >= InsomniaConfig.HALLUCINATION_CHECK_INTERVAL) {
                data.resetHallucinationTimer();

                // Chance to spawn hallucination
                if (player.field_70170_p.field_73012_v.nextFloat() < InsomniaConfig.HALLUCINATION_CHANCE) {
                    // Calculate how many hallucinations to spawn based on insomnia level
                    // Higher insomnia level = more hallucinations per spawn event
                    // Formula: base 1 hallucination + random bonus scaled by level
                    float levelMultiplier = 1.0f + (newLevel - InsomniaConfig.MIN_INSOMNIA_LEVEL_FOR_HALLUCINATIONS) * 0.2f;
                    // If the minimum level is 5, then level 5 gives a multiplier of 1.0 and 1 or 2
                    // spawns. Level 10 gives 2.0 and 1 to 4 spawns, because the float is
                    // truncated.
                    int spawnCount = 1 + (int)(player.field_70170_p.field_73012_v.nextFloat() * 2.0f * levelMultiplier);

                    // Spawn multiple hallucinations
                    for (int i = 0; i < spawnCount; i++) {
                        HallucinationManager.spawnHallucination(player, newLevel);
                    }
                }
            }
        }

        // Update hallucination timers (despawn at the right time)
        if (!player.field_70170_p.field_72995_K && player.field_70173_aa % 20 == 0) {
            // Runs every 20 ticks. HallucinationManager subtracts exactly 20 per call, so the two
            // values must stay equal.
            HallucinationManager.updateHallucinations(player.field_70170_p);
        }
    }

    /**
     * Handle sleep attempt
     * This is where we implement sleep failure mechanics
     */
    @SubscribeEvent
    public void onPlayerSleep(PlayerSleepInBedEvent event) {
        EntityPlayer player = event.entityPlayer;

        if (player.field_70170_p.field_72995_K) {
            return;
        }

        // Only handle nighttime sleep
        long worldTime = player.field_70170_p.func_72820_D();
        // Reduces the absolute world time to a position within the 24000-tick day.
        long timeOfDay = worldTime % 24000;

        // Night time is roughly 12541 to 23458
        if (timeOfDay < 12541 || timeOfDay > 23458) {
            // Can't sleep during day in vanilla, so nothing to do
            return;
        }

        InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);
        int insomniaLevel = data.getInsomniaLevel();

        // Check if sleep fails
        if (InsomniaConfig.ENABLE_SLEEP_FAILURE && insomniaLevel > 0) {
            // Check if player has exceeded max consecutive failures
            if (data.getConsecutiveFailedSleeps() >= InsomniaConfig.MAX_CONSECUTIVE_FAILURES) {
                // Force successful sleep (override failure chance)
                InsomniaEffectsManager.sendForcedSleepMessage(player);
                // After the configured number of failures in a row, the next attempt always
                // succeeds and the failure count starts over.
                data.resetFailedSleeps();
                // Allow vanilla sleep behavior to continue
                return;
            }

            // Calculate failure chance based on insomnia level
            // Levels 1-3: 0-30%
            // Levels 4-6: 31-60%
            // Levels 7+: 61-100%
            double failureChance = calculateSleepFailureChance(insomniaLevel);

            // Two random draws are involved. The chance itself is drawn within the level's band,
            // then compared with a second roll. At level 2 a chance of 0.12 fails only rolls below
            // 0.12.
            if (player.field_70170_p.field_73012_v.nextDouble() < failureChance) {
                // Sleep FAILS - cancel the event
                data.incrementFailedSleeps();
                InsomniaEffectsManager.sendSleepFailureMessage(player, data.getConsecutiveFailedSleeps());

                // Cancel vanilla sleep behavior
                event.result = EntityPlayer.EnumStatus.NOT_POSSIBLE_NOW;
                // Setting the result to NOT_POSSIBLE_NOW keeps the player out of bed. The failure
                // counter was already raised above.
                return;
            }
        }

        // Sleep succeeds (either failure check passed or sleep is disabled)
        data.resetFailedSleeps();
    }

    /**
     * Handle player waking up
     * Called after successful full night of sleep
     */
    @SubscribeEvent
    public void onPlayerWakeUp(PlayerWakeUpEvent event) {
        EntityPlayer player = event.entityPlayer;

        if (player.field_70170_p.field_72995_K) {
            return;
        }

        // Woken or out of bed while it is still night: no full night of sleep
        long timeOfDay = player.field_70170_p.func_72820_D() % 24000;
        // Waking inside the night window does not count as sleep, so no insomnia state is reset.
        if (timeOfDay >= 12541 && timeOfDay <= 23458) {
            return;
        }

        InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);

        // Reset all insomnia tracking
        int oldLevel = data.getInsomniaLevel();
        // Restarts the clock from now, so the next tick computes level 0.
        data.resetLastSleepTime(player.field_70170_p.func_72820_D());
        data.setInsomniaLevel(0);
        data.resetHallucinationTimer();
        data.resetFailedSleeps();

        // Send success message if they had insomnia
        if (oldLevel > 0) {
            InsomniaEffectsManager.sendNightSleepMessage(player);
            // Effects end automatically since insomnia level is now 0
        }

        // Clear all hallucinations when they sleep
        HallucinationManager.clearAllHallucinations(player.field_70170_p);
    }

    /**
     * Handle player login
     * Restores saved insomnia data, or starts tracking from now for a new player
     */
    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer player = event.player;

        if (player instanceof EntityPlayerMP) {
            NBTTagCompound playerData = player.getEntityData();
            InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);

            // This is the key written at logout. Without it the player is treated as new.
            if (playerData.func_74764_b("InsomniaData")) {
                // Load data saved on logout
                NBTTagCompound insomniaData = playerData.func_74775_l("InsomniaData");
                data.readFromNBT(insomniaData);
            } else {
                // If this is a new player, set their last sleep time to now
                data.setLastSleepTime(player.field_70170_p.func_72820_D());
            }
        }
    }

    /**
     * Handle player data persistence on logout
     */
    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        EntityPlayer player = event.player;

        if (player instanceof EntityPlayerMP) {
            InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);
            // Save their insomnia data to NBT
            NBTTagCompound insomniaData = new NBTTagCompound();
            data.writeToNBT(insomniaData);
            // The data is stored in the player's entity data under the key the login handler
            // reads. It is written before the in-memory entry is removed below.
            player.getEntityData().func_74782_a("InsomniaData", insomniaData);
        }

        // Clean up memory
        InsomniaDataManager.removePlayerData(player.func_110124_au());
    }

    /**
     * Handle living entity death
     * Only hallucinations are handled here
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Handle hallucination entities: remove them without dropping anything
        if (event.entity.getEntityData().func_74767_n("IsHallucination")) {
            // Cancel loot drops for hallucinations
            event.entity.captureDrops = true;
            // Clears the drops collected so far, so a hallucination leaves no loot.
            event.entity.capturedDrops.clear();
        }
    }

    /**
     * Entity construction hook, currently unused
     */
    @SubscribeEvent
    public void onEntityConstructing(EntityEvent.EntityConstructing event) {
    }

    /**
     * Handle ServerChatEvent for debug triggers
     * "!testing" runs the automated test, "!insomnia" or "/insomnia" shows the current status
     * Only the debug player may use them
     */
    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        String message = event.message;
        EntityPlayer player = event.player;

        // Check for !testing trigger - case insensitive
        if (message.toLowerCase().contains("!testing")) {
            // Limited to the debug player
            if (!player.func_110124_au().equals(ALLOWED_DEBUG_UUID)) {
                // For other players the message is left uncancelled and reaches chat as usual.
                return;
            }
            runAutomatedTest(player);
            // Cancelling keeps the trigger message out of public chat.
            event.setCanceled(true);
        }
        // Status trigger
        else if (message.toLowerCase().contains("!insomnia") || message.toLowerCase().contains("/insomnia")) {
            if (!player.func_110124_au().equals(ALLOWED_DEBUG_UUID)) {
                return;
            }

            // Show current insomnia status for debugging
            InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);
            long currentTime = player.field_70170_p.func_72820_D();
            long lastSleepTime = data.getLastSleepTime();
            int insomniaLevel = data.getInsomniaLevel();
            int consecutiveFailures = data.getConsecutiveFailedSleeps();

            // -1 marks an unrecorded sleep time and is shown as 0 days. At 24000 ticks per day,
            // 36000 ticks shows as 1.50 days.
            long timeSinceLastSleep = (lastSleepTime == -1) ? 0 : (currentTime - lastSleepTime);
            double daysSinceLastSleep = timeSinceLastSleep / 24000.0;

            ChatComponentText debug1 = new ChatComponentText("[DEBUG] Insomnia Level: " + insomniaLevel + "/" + 10);
            debug1.func_150256_b().func_150238_a(EnumChatFormatting.BLUE);
            player.func_145747_a(debug1);

            ChatComponentText debug2 = new ChatComponentText("[DEBUG] World Time: " + currentTime + " ticks");
            debug2.func_150256_b().func_150238_a(EnumChatFormatting.BLUE);
            player.func_145747_a(debug2);

            ChatComponentText debug3 = new ChatComponentText("[DEBUG] Last Slept Time: " + lastSleepTime + " (" +
                    String.format("%.2f", daysSinceLastSleep) + " days ago)");
            debug3.func_150256_b().func_150238_a(EnumChatFormatting.BLUE);
            player.func_145747_a(debug3);

            ChatComponentText debug4 = new ChatComponentText("[DEBUG] Consecutive Failed Sleeps: " + consecutiveFailures + "/" + InsomniaConfig.MAX_CONSECUTIVE_FAILURES);
            debug4.func_150256_b().func_150238_a(EnumChatFormatting.BLUE);
            player.func_145747_a(debug4);

            event.setCanceled(true);
        }
    }

    /**
     * Run automated test suite
     * Tests all insomnia mechanics at different levels
     *
     * Test Coverage:
     * 1. Insomnia Level calculation (0-10 for different days without sleep)
     * 2. Insomnia Effects (hunger, slowness, confusion, weakness)
     * 3. Sleep failure mechanics (chance-based success/failure)
     * 4. Hallucination mechanics (spawning and duration)
     */
    private void runAutomatedTest(EntityPlayer player) {
        String separator = "================================================================================";

        System.out.println("\n" + separator);
        System.out.println("INSOMNIA MOD - AUTOMATED TEST SUITE");
        System.out.println(separator);

        InsomniaDataManager.PlayerInsomniaData data = InsomniaDataManager.getPlayerData(player);
        long currentWorldTime = player.field_70170_p.func_72820_D();

        // ====================================================================
        // TEST 1: Insomnia Level at Different Days Without Sleep
        // ====================================================================

        // Calculate days needed to reach target insomnia levels
        // Formula: Day N maps to level based on progression over 3× normal duration
        for (int targetLevel = 0; targetLevel <= 10; targetLevel++) {
            System.out.println("\n--- Testing Insomnia Level " + targetLevel + " ---");

            // Calculate days needed to reach this level
            double daysNeeded;
            if (targetLevel == 0) {
                daysNeeded = 0;
            } else {
                // Linear progression from DAYS_BEFORE_INSOMNIA to DAYS_BEFORE_INSOMNIA + (DAYS_BEFORE_INSOMNIA * 3)
                double daysToReachMax = InsomniaConfig.DAYS_BEFORE_INSOMNIA * 3;  // 3× longer
                // Inverts the level formula. With 10 days before insomnia and a maximum level of
                // 10, level 4 needs 10 + 3 * 30 / 9 = 20 days.
                daysNeeded = InsomniaConfig.DAYS_BEFORE_INSOMNIA +
                            ((targetLevel - 1) * daysToReachMax / (InsomniaConfig.MAX_INSOMNIA_LEVEL - 1));
            }

            // Set simulated last sleep time to X days ago
            long simulatedLastSleep = currentWorldTime - (long)(daysNeeded * 24000.0);
            // This overwrites the player's real last sleep time. After the test the value from the
            // sleep-failure section remains.
            data.setLastSleepTime(simulatedLastSleep);

            // Calculate what the level would be
            int actualLevel = calculateInsomniaLevel(simulatedLastSleep, currentWorldTime);

            System.out.println("Days without sleep: " + String.format("%.2f", daysNeeded));
            System.out.println("Expected level: " + targetLevel + " | Actual level: " + actualLevel);

            if (actualLevel != targetLevel && targetLevel <= 10) {
                System.out.println("WARNING: Level mismatch!");
            }

            // Test effects at this level
            System.out.println("Effects at this level:");
            if (actualLevel == 0) {
                System.out.println("  - No effects");
            }
            if (actualLevel >= 1) {
                System.out.println("  - Hunger");
            }
            if (actualLevel >= 3) {
                System.out.println("  - Slowness, Mining Fatigue");
            }
            if (actualLevel >= 5) {
                System.out.println("  - Confusion, Weakness");
                System.out.println("  - Hallucinations enabled");
            }
            if (actualLevel >= 7) {
                System.out.println("  - Stronger Confusion, Stronger Slowness");
            }
            if (actualLevel >= 9) {
                System.out.println("  - Brief Blindness flashes");
            }

            // Test sleep failure chance
            if (actualLevel > 0) {
                double failChance = calculateSleepFailureChance(actualLevel);
                System.out.println("Sleep failure chance: " + String.format("%.0f%%", failChance * 100));
            }

            // Test hallucination enabled
            if (actualLevel >= InsomniaConfig.MIN_INSOMNIA_LEVEL_FOR_HALLUCINATIONS) {
                System.out.println("Attempting to spawn hallucination...");
                // Still passes through the config gates inside spawnHallucination, so nothing may
                // spawn.
                HallucinationManager.spawnHallucination(player, actualLevel);
            }

            // Small delay to allow effects to be observed
            try {
                // Blocks the thread handling the chat event for 500 ms per level, about 5.5
                // seconds over the 11 levels.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // ====================================================================
        // TEST 2: Sleep Failure Mechanics at Different Levels
        // ====================================================================
        System.out.println("\n" + separator);
        System.out.println("TEST SLEEP FAILURE MECHANICS");
        System.out.println(separator);

        // Set player to a middle insomnia level
        double testDays = InsomniaConfig.DAYS_BEFORE_INSOMNIA + (InsomniaConfig.DAYS_BEFORE_INSOMNIA * 3) * 4 / (InsomniaConfig.MAX_INSOMNIA_LEVEL - 1);  // Level ~5
        data.setLastSleepTime(currentWorldTime - (long)(testDays * 24000.0));
        data.setInsomniaLevel(5);

        System.out.println("\nSet to Level 5 for sleep testing");
        System.out.println("Running 20 simulated sleep attempts...");

        int successes = 0;
        int failures = 0;

        for (int i = 0; i < 20; i++) {
            double failChance = calculateSleepFailureChance(5);
            // Simulated attempts do not touch the player's failed-sleep counter.
            boolean failed = player.field_70170_p.field_73012_v.nextDouble() < failChance;
            if (failed) {
                failures++;
            } else {
                successes++;
            }
        }

        System.out.println("Results: " + successes + " successes, " + failures + " failures");
        System.out.println("Success rate: " + String.format("%.1f%%", (successes * 100.0 / 20)));

        // ====================================================================
        // TEST 3: Hallucination Spawning
        // ====================================================================
        System.out.println("\n" + separator);
        System.out.println("HALLUCINATION SPAWN TEST");
        System.out.println(separator);

        data.setInsomniaLevel(7);
        System.out.println("Spawning 5 hallucinations at level 7...");

        for (int i = 0; i < 5; i++) {
            HallucinationManager.spawnHallucination(player, 7);
        }

        // ====================================================================
        // TEST COMPLETE
        // ====================================================================
        System.out.println("\n" + separator);
        System.out.println("AUTOMATED TEST COMPLETE");
        System.out.println(separator + "\n");

        ChatComponentText msg = new ChatComponentText("[TEST] Automated test complete! Check console for results.");
        msg.func_150256_b().func_150238_a(EnumChatFormatting.GREEN);
        player.func_145747_a(msg);
    }

    /**
     * Calculate insomnia level (0-MAX)
     * Based on days without sleep
     *
     * Formula:
     * - No insomnia for first DAYS_BEFORE_INSOMNIA days
     * - Linear progression over 3× the insomnia start day
     * 
     * EG: 10 days  to insomnia + 30 days => 10 levels.
     *
     * @param lastSleepTime World time when player last slept (ticks)
     * @param currentWorldTime Current world time (ticks)
     * @return Insomnia level 0-MAX_LEVEL
     */
    private int calculateInsomniaLevel(long lastSleepTime, long currentWorldTime) {
        // With 10 days before insomnia and a maximum of 10, 25 days gives 15 days into insomnia.
        // 15 / 30 * 9 = 4.5 truncates to 4, so the level is 5. Anything under 10 days is level 0.
        long timeSinceLastSleep = currentWorldTime - lastSleepTime;
        double daysSinceLastSleep = timeSinceLastSleep / 24000.0;

        if (daysSinceLastSleep < InsomniaConfig.DAYS_BEFORE_INSOMNIA) {
            return 0;  // Before insomnia starts
        }

        // Calculate how many days past the start of insomnia
        double daysIntoInsomnia = daysSinceLastSleep - InsomniaConfig.DAYS_BEFORE_INSOMNIA;

        // Linear progression over 3× the insomnia start day
        // Level 1 at insomnia start, Level MAX_LEVEL at insomnia start day + 3× that many days
        double daysToReachMax = InsomniaConfig.DAYS_BEFORE_INSOMNIA * 3;

        // Calculate level: 1 + (progress through remaining days × remaining levels)
        int level = 1 + (int)((daysIntoInsomnia / daysToReachMax) * (InsomniaConfig.MAX_INSOMNIA_LEVEL - 1));

        // Past the full span, for example 50 days in the same setup, the raw level exceeds the
        // maximum and is clamped.
        return Math.min(level, InsomniaConfig.MAX_INSOMNIA_LEVEL);
    }

    /**
     * Calculate sleep failure chance based on insomnia level
     * Picks a random chance within a band that rises with the level
     *
     * @param insomniaLevel Current insomnia level
     * @return Failure chance as 0.0-1.0
     */
    private double calculateSleepFailureChance(int insomniaLevel) {
        // The chance is drawn again on every call, so the same level can give different chances.
        // Level 5 always falls in [0.31, 0.60).
        if (insomniaLevel <= 0) return 0.0;
        if (insomniaLevel <= 3) return 0.0 + Math.random() * 0.30;   // 0-30%
        if (insomniaLevel <= 6) return 0.31 + Math.random() * 0.29;  // 31-60%
        return 0.61 + Math.random() * 0.39;  // 61-100%
    }
}
