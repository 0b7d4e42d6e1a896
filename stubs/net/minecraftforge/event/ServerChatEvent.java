// Stand-in for Forge 1.8.9: a player says something in chat; cancelled, nobody sees it.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ServerChatEvent extends Event {
    public final String message;
    public final EntityPlayerMP player;

    public ServerChatEvent(EntityPlayerMP player, String message) {
        this.player = player;
        this.message = message;
    }
}
