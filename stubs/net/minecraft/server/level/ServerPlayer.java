// Stand-in for Minecraft 1.20.1: the server's player, with a respawn point.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ResourceKey<Level> respawnDimension;
    public BlockPos respawnPosition;
    public float respawnAngle;
    public boolean respawnForced;

    public ServerPlayer(Level level, float yRot) {
        super(level, yRot);
    }

    /**
     * This stub ignores sendMessage, unlike Minecraft, which can then tell the player the respawn
     * point was set.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = dimension;
        respawnPosition = pos;
        respawnAngle = angle;
        respawnForced = forced;
    }
}
