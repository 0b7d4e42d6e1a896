/*
 * Reacts to players trying to sleep: server-side players first get the bed position passed to
 * m_9158_, then every attempt is rejected with OTHER_PROBLEM and a message is shown.
 */
package com.lanlenex.insomniamod;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SleepEventHandler {

    @SubscribeEvent
    public void onPlayerSleepInBed(PlayerSleepInBedEvent event) {
        Player player = event.getEntity();
        BlockPos bedPos = event.getPos();

        // Set the bed as the player's respawn point in the current dimension
        if (player instanceof ServerPlayer serverPlayer) {
            // The arguments are the current level's m_46472_ value, the bed position, the player's
            // m_146908_ value, false and true.
            serverPlayer.m_9158_(
                serverPlayer.m_9236_().m_46472_(),
                bedPos,
                serverPlayer.m_146908_(),
                false,
                true
            );
        }

        // Reject sleep and notify the player
        event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
        // This sits outside the ServerPlayer check, so every player that fires the event gets this
        // message.
        player.m_5661_(
            Component.m_237115_("message.insomniamod.no_sleep"),
            true
        );
    }
}
