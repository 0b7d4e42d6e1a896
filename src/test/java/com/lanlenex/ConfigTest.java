/*
 * Runs the mod's pre-initialisation step twice against a temporary config folder: the first run
 * must write the defaults to the file the event suggests, and the second must read back values
 * edited into that file.
 */
package com.lanlenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlenex.config.InsomniaConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    @Test
    void preInitWritesDefaultsAndReadsEditedValuesWithinRange(@TempDir Path dir) throws Exception {
        FMLPreInitializationEvent event = new FMLPreInitializationEvent(InsomniaMod.MODID, dir.toFile());
        File file = event.getSuggestedConfigurationFile();

        new InsomniaMod().preInit(event);
        String written = Files.readString(file.toPath());
        assertTrue(written.contains("general.daysBeforeInsomnia=3"), written);
        assertTrue(written.contains("hallucinations.hallucinationCheckInterval=600"), written);

        // 5 lies within range and is expected back as written; 500 for the maximum level is
        // expected to be read as 100, the top value the config accepts.
        Files.writeString(file.toPath(), written.replace("daysBeforeInsomnia=3", "daysBeforeInsomnia=5")
                .replace("maxInsomniaLevel=10", "maxInsomniaLevel=500"));
        new InsomniaMod().preInit(event);
        assertEquals(5, InsomniaConfig.DAYS_BEFORE_INSOMNIA);
        assertEquals(100, InsomniaConfig.MAX_INSOMNIA_LEVEL);
    }
}
