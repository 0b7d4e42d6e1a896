/*
 * Forge mod entry point: the constructor registers one SleepEventHandler instance on the global
 * Forge event bus, so its subscribed methods receive events, and then logs a load message.
 */
package com.lanlenex.insomniamod;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(InsomniaMod.MODID)
public class InsomniaMod {

    public static final String MODID = "insomniamod";
    private static final Logger LOGGER = LogUtils.getLogger();

    public InsomniaMod() {
        MinecraftForge.EVENT_BUS.register(new SleepEventHandler());
        LOGGER.info("[Insomnia] Mod loaded. No rest for the wicked.");
    }
}
