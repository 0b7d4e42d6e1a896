/*
 * Plays the mod through Server commands and checks the captured console output, the player's
 * stored insomnia data, potion effects and the mobs in their world. Each test makes a player whose
 * world time sets how long they have been awake, since nobody has slept since time 0. The mod is
 * loaded once into a shared temporary config folder. Its settings are re-read before each test
 * because tests assign InsomniaConfig fields directly.
 */
package com.lanlenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlenex.config.InsomniaConfig;
import com.lanlenex.data.InsomniaDataManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityWitch;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/** The 1.8.9 mod as Forge loads it, played through the stand-in server's commands. */
class InsomniaTest {
    /**
     * Ticks in one game day, so 7 * DAY + 13000 is 181000 ticks awake.
     */
    private static final long DAY = 24000;

    /**
     * Static so the mod loads into one folder shared by every test.
     */
    @TempDir
    static Path configDirectory;

    @BeforeAll
    static void loadMod() throws Exception {
        Server.loadMod(configDirectory.toFile());
    }

    @BeforeEach
    void readDefaultSettings() {
        InsomniaConfig.init(new File(configDirectory.toFile(), "insomnia.cfg"));
    }

    /** A new player, awake since world time 0, now at the given time. */
    private static Server playerAt(long worldTime) {
        Server server = new Server(UUID.randomUUID());
        server.world.worldTime = worldTime;
        return server;
    }

    private static String run(Server server, String... commands) {
        // System.out is put back in finally, so a failing command does not swallow the output of
        // later tests.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            for (String command : commands) {
                server.command(command);
            }
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    private static InsomniaDataManager.PlayerInsomniaData data(Server server) {
        return InsomniaDataManager.getPlayerData(server.player);
    }

    private static List<Entity> mobs(Server server) {
        return server.world.loadedEntityList.stream().filter(entity -> entity != server.player).toList();
    }

    private static void neverRestful(Server server) {
        // Every nextDouble on the world's random source returns 0, so the tests that use a bed get
        // the same roll on each run.
        server.world.field_73012_v = new Random() {
            @Override
            public double nextDouble() {
                return 0;
            }
        };
    }

    @Test
    void levelRisesWithDaysAwakeWithOneWarningPerNewLevel() {
        Server server = playerAt(0);
        // 71999 is one tick short of 3 days, the default daysBeforeInsomnia, so the level must
        // still be 0.
        String out = run(server, "tick 71999");
        assertEquals(0, data(server).getInsomniaLevel());
        assertFalse(out.contains("[chat]"), out);

        out = run(server, "tick 1");
        assertEquals(1, data(server).getInsomniaLevel());
        assertTrue(out.contains("You're feeling a bit tired"), out);

        // This makes 13 days awake in all: level 1 came at 3 days, so 11 would follow and 10 shows
        // the default maximum; levels 2 to 10 give the 9 lines.
        out = run(server, "tick 216000", "tick 24000");
        assertEquals(10, data(server).getInsomniaLevel());
        assertEquals(9, out.lines().filter(line -> line.startsWith("[chat]")).count(), out);
    }

    @Test
    void potionEffectsFollowTheLevelAndTheirSwitches() {
        InsomniaConfig.ENABLE_WEAKNESS = false;
        Server server = playerAt(0);
        run(server, "tick 10");
        assertTrue(server.player.activePotionsMap.isEmpty());

        // Setting worldTime jumps to 5 days awake, level 3; the ticks let the mod apply it.
        server.world.worldTime = 5 * DAY;
        run(server, "tick 10");
        // Ids as in Potion: 17 hunger, 2 slowness, 4 mining fatigue, 9 nausea; weakness, 18, is
        // switched off.
        assertEquals(Set.of(17, 2, 4), server.player.activePotionsMap.keySet());

        server.world.worldTime = 9 * DAY;
        run(server, "tick 10");
        assertEquals(Set.of(17, 2, 4, 9), server.player.activePotionsMap.keySet());
        assertEquals(1, server.player.activePotionsMap.get(2).amplifier);
        assertEquals(1, server.player.activePotionsMap.get(9).amplifier);
    }

    @Test
    void hallucinationsAppearNearThePlayerAndVanishInParticlesWhenTheirTimeIsUp() {
        InsomniaConfig.HALLUCINATION_CHANCE = 1;
        InsomniaConfig.HALLUCINATE_ZOMBIES = InsomniaConfig.HALLUCINATE_SKELETONS = false;
        InsomniaConfig.HALLUCINATE_SPIDERS = InsomniaConfig.HALLUCINATE_ENDERMEN = false;
        InsomniaConfig.HALLUCINATE_WITCHES = true;
        Server server = playerAt(6 * DAY);
        // 600 is the default hallucinationCheckInterval, so a check falls within the run; at 6
        // days, level 4, nothing may spawn.
        run(server, "tick 600");
        assertTrue(mobs(server).isEmpty());

        server.world.worldTime = 7 * DAY;
        String out = run(server, "tick 600");
        assertTrue(out.contains("for 10 seconds (Level 5)"), out);
        assertFalse(mobs(server).isEmpty());
        for (Entity mob : mobs(server)) {
            assertInstanceOf(EntityWitch.class, mob);
            double distance = Math.hypot(mob.field_70165_t - server.player.field_70165_t, mob.field_70161_v - server.player.field_70161_v);
            assertTrue(distance > 9 && distance < 21, "distance " + distance);
        }

        // Level 5 hallucinations last 10 seconds, 200 ticks: at 100 ticks the witches remain
        // without particles, and at 200 they are gone.
        run(server, "tick 100");
        assertFalse(mobs(server).isEmpty());
        assertEquals(0, server.world.particlesSpawned);
        run(server, "tick 100");
        assertTrue(mobs(server).isEmpty());
        assertTrue(server.world.particlesSpawned > 0);
    }

    @Test
    void sleepFailsUntilThePlayerCollapsesThenWakingCuresAndClearsHallucinations() {
        InsomniaConfig.HALLUCINATION_CHANCE = 1;
        // Level 7, 12000 ticks into the day; the second Server has its own world, to show that a
        // cure stays within one world.
        Server server = playerAt(9 * DAY + 12000);
        Server elsewhere = playerAt(7 * DAY);
        neverRestful(server);
        run(server, "tick 600");
        run(elsewhere, "tick 600");
        assertFalse(mobs(server).isEmpty());
        List<Entity> otherWorldsHallucinations = mobs(elsewhere);

        String out = run(server, "sleep", "sleep");
        assertTrue(out.contains("your mind is racing (1/2)") && out.contains("you'll collapse! (2/2)"), out);
        assertEquals(7, data(server).getInsomniaLevel());

        // The sleep began 12600 ticks into day 9, and the time recorded on waking is the start of
        // day 10, 240000.
        out = run(server, "sleep");
        assertTrue(out.contains("You finally collapse") && out.contains("You feel refreshed"), out);
        assertEquals(0, data(server).getInsomniaLevel());
        assertEquals(10 * DAY, data(server).getLastSleepTime());
        assertTrue(mobs(server).isEmpty());

        // Another world's hallucinations stay, and still vanish when their time is up
        assertEquals(otherWorldsHallucinations, mobs(elsewhere));
        run(elsewhere, "tick 200");
        assertTrue(mobs(elsewhere).stream().noneMatch(otherWorldsHallucinations::contains));
    }

    @Test
    void gettingUpBeforeTheNightIsOverCuresNothing() {
        // Beds are accepted with sleep failure off; leaving early after sleep 20 must keep level 5
        // and record no sleep time.
        InsomniaConfig.ENABLE_SLEEP_FAILURE = false;
        Server server = playerAt(7 * DAY + 13000);
        String out = run(server, "tick 1", "sleep 20");
        assertTrue(out.contains("before the night is over") && !out.contains("refreshed"), out);
        assertEquals(5, data(server).getInsomniaLevel());
        assertEquals(0, data(server).getLastSleepTime());
    }

    @Test
    void sleepIsLeftAloneAtDayAndWithoutInsomnia() {
        // 9 * DAY is the start of a day, when the game refuses beds; any message from the mod
        // would contain Insomnia].
        Server day = playerAt(9 * DAY);
        neverRestful(day);
        run(day, "tick 1");
        String out = run(day, "sleep");
        assertFalse(out.contains("Insomnia]"), out);
        assertTrue(out.contains("you can only sleep at night"), out);

        Server rested = playerAt(13000);
        neverRestful(rested);
        out = run(rested, "tick 1", "sleep");
        assertFalse(out.contains("Insomnia]"), out);
        assertTrue(out.contains("sleeps through the night"), out);
    }

    @Test
    void insomniaSurvivesLogoutAndLogin() {
        Server server = playerAt(7 * DAY);
        run(server, "tick 1", "logout", "login");
        assertEquals(5, data(server).getInsomniaLevel());
        assertEquals(0, data(server).getLastSleepTime());
    }

    @Test
    void aKilledHallucinationDropsNothingWhileAnOrdinaryMobDoes() {
        InsomniaConfig.HALLUCINATION_CHANCE = 1;
        // With skeleton hallucinations off, the only skeleton is the ordinary one added here,
        // which must drop bone.
        InsomniaConfig.HALLUCINATE_SKELETONS = false;
        Server server = playerAt(7 * DAY);
        run(server, "tick 600");
        server.world.func_72838_d(new EntitySkeleton(server.world));
        String out = run(server, "kill");
        assertTrue(out.contains("Skeleton died and dropped bone"), out);
        assertTrue(out.contains("died and dropped nothing"), out);
        assertTrue(mobs(server).isEmpty());
    }

    @Test
    void chatTriggersAnswerOnlyTheDebugPlayer() {
        // Only this fixed UUID is answered; its trigger messages are expected to stay out of chat,
        // so no <PlayerMP> line appears.
        Server debug = new Server(UUID.fromString("01234567-89ab-4cde-8f01-23456789abcd"));
        String out = run(debug, "chat !insomnia", "chat !testing");
        assertTrue(out.contains("[DEBUG] Insomnia Level: 0/10"), out);
        assertTrue(out.contains("AUTOMATED TEST COMPLETE") && out.contains("[TEST] Automated test complete!"), out);
        assertFalse(out.contains("<PlayerMP>"), out);

        out = run(playerAt(0), "chat !insomnia", "chat !testing");
        assertFalse(out.contains("[DEBUG]") || out.contains("AUTOMATED TEST"), out);
        assertTrue(out.contains("<PlayerMP> !insomnia") && out.contains("<PlayerMP> !testing"), out);
    }
}
