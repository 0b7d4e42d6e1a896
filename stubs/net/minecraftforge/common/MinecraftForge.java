// Stand-in for Forge (1.8.9 and 1.20.1): the event bus that both mods register on.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
