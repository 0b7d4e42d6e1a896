/*
 * Keeps per-player insomnia state in memory, with one PlayerInsomniaData per player UUID, created
 * on first request by getPlayerData and dropped by removePlayerData. The state object holds the
 * last sleep time, the insomnia level, a hallucination tick counter and a failed-sleep counter. It
 * copies them to and from an NBT compound under four fixed keys; nothing in this class saves the
 * map itself.
 */
package com.lanlenex.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class InsomniaDataManager {
    
    /**
     * Static and shared by all callers; an entry lives until removePlayerData is called for that
     * UUID.
     */
    private static final Map<UUID, PlayerInsomniaData> playerDataMap = new HashMap<>();
    
    /**
     * Never returns null: a missing UUID gets a fresh object with the initial field values, and
     * later calls return that same instance, so changes made through it persist.
     */
    public static PlayerInsomniaData getPlayerData(EntityPlayer player) {
        UUID uuid = player.func_110124_au();
        if (!playerDataMap.containsKey(uuid)) {
            playerDataMap.put(uuid, new PlayerInsomniaData());
        }
        return playerDataMap.get(uuid);
    }
    
    public static void removePlayerData(UUID uuid) {
        playerDataMap.remove(uuid);
    }
    
    public static class PlayerInsomniaData {
        /**
         * Starts at -1 until a time is set or read from NBT.
         */
        private long lastSleepTime = -1;
        private int insomniaLevel = 0;
        private int hallucinationTimer = 0;
        private int consecutiveFailedSleeps = 0;
        
        public long getLastSleepTime() {
            return lastSleepTime;
        }
        
        public void setLastSleepTime(long time) {
            this.lastSleepTime = time;
        }
        
        /**
         * Same assignment as setLastSleepTime.
         */
        public void resetLastSleepTime(long currentWorldTime) {
            this.lastSleepTime = currentWorldTime;
        }
        
        public int getInsomniaLevel() {
            return insomniaLevel;
        }
        
        public void setInsomniaLevel(int level) {
            this.insomniaLevel = level;
        }
        
        public int getHallucinationTimer() {
            return hallucinationTimer;
        }
        
        public void setHallucinationTimer(int timer) {
            this.hallucinationTimer = timer;
        }
        
        public void incrementHallucinationTimer() {
            this.hallucinationTimer++;
        }
        
        public void resetHallucinationTimer() {
            this.hallucinationTimer = 0;
        }
        
        public int getConsecutiveFailedSleeps() {
            return consecutiveFailedSleeps;
        }
        
        public void setConsecutiveFailedSleeps(int count) {
            this.consecutiveFailedSleeps = count;
        }
        
        public void incrementFailedSleeps() {
            this.consecutiveFailedSleeps++;
        }
        
        public void resetFailedSleeps() {
            this.consecutiveFailedSleeps = 0;
        }
        
        public void writeToNBT(NBTTagCompound nbt) {
            nbt.func_74772_a("lastSleepTime", lastSleepTime);
            nbt.func_74768_a("insomniaLevel", insomniaLevel);
            nbt.func_74768_a("hallucinationTimer", hallucinationTimer);
            nbt.func_74768_a("consecutiveFailedSleeps", consecutiveFailedSleeps);
        }
        
        /**
         * Reads the same four keys that writeToNBT writes, so a compound produced by writeToNBT
         * restores all four fields.
         */
        public void readFromNBT(NBTTagCompound nbt) {
            lastSleepTime = nbt.func_74763_f("lastSleepTime");
            insomniaLevel = nbt.func_74762_e("insomniaLevel");
            hallucinationTimer = nbt.func_74762_e("hallucinationTimer");
            consecutiveFailedSleeps = nbt.func_74762_e("consecutiveFailedSleeps");
        }
    }
}
