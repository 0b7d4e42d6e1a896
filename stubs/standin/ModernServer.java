// Stand-in for Forge 1.20.1's mod loader and the Minecraft 1.20.1 server: constructs the later Insomnia mod
// as Forge does, and one player in the overworld uses each bed given as arguments (x y z, several allowed).
package standin;

import com.lanlenex.insomniamod.InsomniaMod;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;

public class ModernServer {
    public static void main(String[] args) {
        if (args.length == 0 || args.length % 3 != 0 || !String.join(" ", args).matches("-?\\d{1,9}( -?\\d{1,9})*")) {
            System.out.println("usage: ModernServer X Y Z [X Y Z ...] (whole numbers: the beds the player uses)");
            return;
        }
        new InsomniaMod();
        ServerPlayer player = new ServerPlayer(new Level(new ResourceKey<>("minecraft:overworld")), 90.0F);
        for (int i = 0; i < args.length; i += 3) {
            BlockPos bed = new BlockPos(Integer.parseInt(args[i]), Integer.parseInt(args[i + 1]), Integer.parseInt(args[i + 2]));
            System.out.println("The player uses the bed at " + bed);
            PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(player, bed);
            MinecraftForge.EVENT_BUS.post(event);
            System.out.println(event.getResultStatus() == null ? "The player sleeps" : "Sleep refused: " + event.getResultStatus());
            System.out.println("Respawn point: " + player.respawnDimension + " " + player.respawnPosition
                    + ", angle " + player.respawnAngle + ", forced " + player.respawnForced);
        }
    }
}
