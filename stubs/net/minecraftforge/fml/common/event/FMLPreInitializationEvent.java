// Stand-in for Forge 1.8.9: the first loading step, with the mod's log and its config file.
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final String modid;
    private final File configDirectory;

    public FMLPreInitializationEvent(String modid, File configDirectory) {
        this.modid = modid;
        this.configDirectory = configDirectory;
    }

    public Logger getModLog() {
        return LogManager.getLogger(modid);
    }

    public File getSuggestedConfigurationFile() {
        return new File(configDirectory, modid + ".cfg");
    }
}
