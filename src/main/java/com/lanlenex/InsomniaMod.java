/*
 * Forge mod entry point: in pre-initialization it keeps the mod's logger and loads the settings
 * from the suggested configuration file, then in initialization it registers the event handler on
 * the Forge event bus. Forge runs preInit before init, so the settings are in place before any
 * event reaches the handler.
 */
package com.lanlenex;

import com.lanlenex.config.InsomniaConfig;
import com.lanlenex.handler.InsomniaEventHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.Logger;

@Mod(
    modid = InsomniaMod.MODID,
    version = InsomniaMod.VERSION,
    name = InsomniaMod.NAME,
    acceptedMinecraftVersions = "[1.8.9]"
)
public class InsomniaMod {
    public static final String MODID = "insomnia";
    public static final String VERSION = "1.0.0";
    public static final String NAME = "Insomnia Mod";
    
    /**
     * Shared static logger; null until preInit assigns it.
     */
    public static Logger logger;
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        logger = event.getModLog();
        InsomniaConfig.init(event.getSuggestedConfigurationFile());
        logger.info("Insomnia Mod initialized - In-game sleep tracking system loading...");
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new InsomniaEventHandler());
        logger.info("Insomnia Mod ready - Sweet dreams... or not.");
    }
}
