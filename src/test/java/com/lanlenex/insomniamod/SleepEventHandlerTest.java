/*
 * Posts one bed-use event for a player in the nether through the Forge event bus. It expects the
 * bed to be refused with OTHER_PROBLEM, the player's respawn point moved to that dimension and bed
 * position, and the language file's refusal sentence shown on the action bar.
 */
package com.lanlenex.insomniamod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

import org.junit.jupiter.api.Test;

class SleepEventHandlerTest {

    @Test
    void usingABedSetsTheRespawnPointThereAndIsRefusedWithTheLangFilesSentence() {
        // The mod's constructor is the only setup here, so the test relies on it to register the
        // bed handler on MinecraftForge.EVENT_BUS.
        new InsomniaMod();
        ServerPlayer player = new ServerPlayer(new Level(new ResourceKey<>("minecraft:the_nether")), 45.0F);
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(player, new BlockPos(1, 70, -3));
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            MinecraftForge.EVENT_BUS.post(event);
        } finally {
            System.setOut(console);
        }
        assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, event.getResultStatus());
        assertEquals("minecraft:the_nether", player.respawnDimension.location());
        assertEquals(new BlockPos(1, 70, -3), player.respawnPosition);
        assertTrue(out.toString().contains("[action bar] You cannot sleep. No rest for the wicked."), out.toString());
    }
}
