// Stand-in for Minecraft 1.20.1: a player in a level, who sees the messages sent to them.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Player {
    public enum BedSleepingProblem { OTHER_PROBLEM }

    private final Level level;
    private final float yRot;

    public Player(Level level, float yRot) {
        this.level = level;
        this.yRot = yRot;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Printed here; the game sends it to the player's client.
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public float m_146908_() {
        return yRot;
    }

    public Level m_9236_() {
        return level;
    }
}
