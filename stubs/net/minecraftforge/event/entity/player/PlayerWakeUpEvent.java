// Stand-in for Forge 1.8.9: a player wakes up after a night in bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerWakeUpEvent extends Event {
    public final EntityPlayer entityPlayer;

    public PlayerWakeUpEvent(EntityPlayer player) {
        entityPlayer = player;
    }
}
