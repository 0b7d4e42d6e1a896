/*
 * Holds the mod's settings as public static fields that other classes read directly. Each field
 * starts with an initializer value. init then opens the given file through Forge's Configuration
 * and replaces every field with the stored value, or with the default passed to getInt, getBoolean
 * or getFloat when the key is absent. It writes the file back if the Configuration reports a
 * change. init must run before the fields are relied upon, and the Configuration object stays in
 * config afterwards.
 */
package com.lanlenex.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class InsomniaConfig {
    /**
     * Kept after init so the loaded Configuration stays reachable; null until init runs.
     */
    public static Configuration config;
    
    // General Settings
    public static int DAYS_BEFORE_INSOMNIA = 3;
    public static int MAX_INSOMNIA_LEVEL = 10;
    
    // Sleep Settings
    public static boolean ENABLE_SLEEP_FAILURE = true;
    public static int MAX_CONSECUTIVE_FAILURES = 2;
    
    // Insomnia Effects
    public static boolean ENABLE_NAUSEA = false;
    public static boolean ENABLE_SLOWNESS = true;
    public static boolean ENABLE_WEAKNESS = true;
    public static boolean ENABLE_BLINDNESS = true;
    public static boolean ENABLE_CONFUSION = true;
    public static boolean ENABLE_HUNGER = true;
    public static boolean ENABLE_MINING_FATIGUE = true;
    
    // Hallucinations
    public static boolean ENABLE_HALLUCINATIONS = true;
    public static int MIN_INSOMNIA_LEVEL_FOR_HALLUCINATIONS = 5;
    public static int BASE_HALLUCINATION_DURATION_TICKS = 100;
    public static int HALLUCINATION_DURATION_PER_LEVEL = 20;
    public static int HALLUCINATION_CHECK_INTERVAL = 200; // Checks for spawning a hallucination every 10 seconds
    /**
     * Probability from 0 to 1; init stores the float read from the file, widened to double.
     */
    public static double HALLUCINATION_CHANCE = 0.8;
    
    // Hallucination Mobs
    public static boolean HALLUCINATE_ZOMBIES = true;
    public static boolean HALLUCINATE_SKELETONS = true;
    public static boolean HALLUCINATE_CREEPERS = false;
    public static boolean HALLUCINATE_SPIDERS = true;
    public static boolean HALLUCINATE_ENDERMEN = true;
    public static boolean HALLUCINATE_WITCHES = false;
    
    /**
     * Each getInt clamps the stored value into its given min and max, so for example a
     * daysBeforeInsomnia of 50 in the file comes back as 30.
     */
    public static void init(File configFile) {
        config = new Configuration(configFile);
        
        try {
            // Reads the existing file if there is one; keys not yet present are created with their
            // defaults by the get calls that follow.
            config.load();
            
            // General
            DAYS_BEFORE_INSOMNIA = config.getInt("daysBeforeInsomnia", "general", 3, 1, 30, 
                "How many Minecraft days without sleep before insomnia starts");
            // Upper bound for the level, kept between 1 and 100.
            MAX_INSOMNIA_LEVEL = config.getInt("maxInsomniaLevel", "general", 10, 1, 100,
                "Maximum insomnia level");
            
            // Sleep Failure
            ENABLE_SLEEP_FAILURE = config.getBoolean("enableSleepFailure", "sleep_failure", true,
                "Enable chance to fail falling asleep due to insomnia");
            MAX_CONSECUTIVE_FAILURES = config.getInt("maxConsecutiveFailures", "sleep_failure", 2, 1, 10,
                "Maximum consecutive failed sleep attempts before forced sleep");
            
            // Effects
            ENABLE_NAUSEA = config.getBoolean("enableNausea", "effects", true,
                "Enable nausea effect");
            ENABLE_SLOWNESS = config.getBoolean("enableSlowness", "effects", true,
                "Enable slowness effect");
            ENABLE_WEAKNESS = config.getBoolean("enableWeakness", "effects", true,
                "Enable weakness effect");
            ENABLE_BLINDNESS = config.getBoolean("enableBlindness", "effects", true,
                "Enable blindness effect at high insomnia levels");
            ENABLE_CONFUSION = config.getBoolean("enableConfusion", "effects", true,
                "Enable confusion/nausea effects");
            ENABLE_HUNGER = config.getBoolean("enableHunger", "effects", true,
                "Enable increased hunger");
            ENABLE_MINING_FATIGUE = config.getBoolean("enableMiningFatigue", "effects", true,
                "Enable mining fatigue");
            
            // Hallucinations
            ENABLE_HALLUCINATIONS = config.getBoolean("enableHallucinations", "hallucinations", true,
                "Enable mob hallucinations");
            MIN_INSOMNIA_LEVEL_FOR_HALLUCINATIONS = config.getInt("minInsomniaLevelForHallucinations", 
                "hallucinations", 5, 1, 100, "Minimum insomnia level required for hallucinations");
            // Ticks, kept between 20 and 6000; at 20 ticks per second the default of 100 is 5
            // seconds.
            BASE_HALLUCINATION_DURATION_TICKS = config.getInt("baseHallucinationDuration",
                "hallucinations", 100, 20, 6000, "Base duration for hallucinations at minimum level (in ticks, 20 ticks = 1 second)");
            // Kept between 0 and 200; with 0 the per-level addition is nothing.
            HALLUCINATION_DURATION_PER_LEVEL = config.getInt("hallucinationDurationPerLevel", 
                "hallucinations", 20, 0, 200, "Additional ticks added to hallucination duration per insomnia level");
            // After init this value comes from the file, defaulting to 600 ticks (30 seconds) and
            // clamped to 100..6000, replacing the initializer above.
            HALLUCINATION_CHECK_INTERVAL = config.getInt("hallucinationCheckInterval", 
                "hallucinations", 600, 100, 6000, "How often to check for spawning hallucinations (in ticks)");
            // getFloat clamps to 0.0..1.0; the default passed here is 0.3, so the initializer of
            // 0.8 applies only before init.
            HALLUCINATION_CHANCE = config.getFloat("hallucinationChance", "hallucinations", 0.3f, 0.0f, 1.0f,
                "Chance of hallucination spawning when check triggers");
            
            // Hallucination Mobs
            HALLUCINATE_ZOMBIES = config.getBoolean("hallucinateZombies", "hallucination_mobs", true,
                "Can hallucinate zombies");
            HALLUCINATE_SKELETONS = config.getBoolean("hallucinateSkeletons", "hallucination_mobs", true,
                "Can hallucinate skeletons");
            HALLUCINATE_CREEPERS = config.getBoolean("hallucinateCreepers", "hallucination_mobs", false,
                "Can hallucinate creepers");
            HALLUCINATE_SPIDERS = config.getBoolean("hallucinateSpiders", "hallucination_mobs", true,
                "Can hallucinate spiders");
            HALLUCINATE_ENDERMEN = config.getBoolean("hallucinateEndermen", "hallucination_mobs", true,
                "Can hallucinate endermen");
            HALLUCINATE_WITCHES = config.getBoolean("hallucinateWitches", "hallucination_mobs", false,
                "Can hallucinate witches");
            
        } catch (Exception e) {
            // A failure while reading only prints the stack trace; fields assigned before the
            // failure keep their file values and the later ones keep their initializers.
            e.printStackTrace();
        } finally {
            // Saves only when the Configuration reports a change, for example when a key was
            // missing and its default was just added, so an up-to-date file is not rewritten.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }
}
