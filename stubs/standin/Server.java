// Stand-in for Forge 1.8.9's mod loader and the Minecraft 1.8.9 server: loads the Insomnia mod as Forge
// does, puts one player on a flat world and plays the game's part from commands read one a line.
package standin;

import com.lanlenex.InsomniaMod;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class Server {
    private static final int NIGHT_PASSES = 100;
    private static final String USAGE = "usage: tick N | sleep [N] | chat TEXT | kill | logout | login | look";

    public final World world = new World();
    public final EntityPlayerMP player;
    private boolean online;

    /** Loads the mod as Forge does: constructs it, then calls its @Mod.EventHandler steps in order. */
    public static void loadMod(File configDirectory) throws ReflectiveOperationException {
        Object mod = InsomniaMod.class.getConstructor().newInstance();
        String modid = InsomniaMod.class.getAnnotation(Mod.class).modid();
        // Only pre-initialization and initialization reach @Mod.EventHandler methods; Forge also
        // sends construction, post-initialization and server events.
        for (Object step : new Object[] {new FMLPreInitializationEvent(modid, configDirectory), new FMLInitializationEvent()}) {
            for (Method method : InsomniaMod.class.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(step)) {
                    method.invoke(mod, step);
                }
            }
        }
    }

    /** The player stands on the world and logs in. */
    public Server(UUID uuid) {
        player = new EntityPlayerMP(world, uuid);
        player.func_70107_b(0.5, World.GROUND_LEVEL, 0.5);
        world.func_72838_d(player);
        command("login");
    }

    public static void main(String[] args) throws Exception {
        loadMod(new File("config"));
        Server server = new Server(args.length > 0 ? UUID.fromString(args[0]) : UUID.randomUUID());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.command(line.trim());
        }
    }

    public void command(String line) {
        String[] words = line.split(" ", 2);
        if (online == words[0].equals("login")) {
            System.out.println(online ? "The player is online already" : "The player is offline: login first");
        } else if (words[0].equals("tick") && words.length == 2 && words[1].matches("\\d{1,9}")) {
            tick(Integer.parseInt(words[1]));
        } else if (words[0].equals("sleep") && (words.length == 1 || words[1].matches("\\d{1,2}"))) {
            sleep(words.length == 1 ? NIGHT_PASSES : Integer.parseInt(words[1]));
        } else if (words[0].equals("chat") && words.length == 2) {
            if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, words[1]))) {
                // Prints the typed text, not the event's component, so a handler's change to the
                // message is lost; the game broadcasts the component.
                System.out.println("<" + player.func_70005_c_() + "> " + words[1]);
            }
        } else if (line.equals("kill")) {
            kill();
        } else if (line.equals("logout") || line.equals("login")) {
            online = line.equals("login");
            MinecraftForge.EVENT_BUS.post(online ? new PlayerEvent.PlayerLoggedInEvent(player) : new PlayerEvent.PlayerLoggedOutEvent(player));
        } else if (line.equals("look")) {
            look();
        } else {
            System.out.println(USAGE);
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            world.worldTime++;
            player.field_70173_aa++;
            // Only player tick events are posted; the server also posts server and world tick
            // events each tick.
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            player.updatePotionEffects();
        }
    }

    /**
     * The player uses a bed where they stand: a handler may refuse it, the game refuses it at day.
     * The night passes once they have lain NIGHT_PASSES ticks; they may get up before that.
     */
    private void sleep(int ticksInBed) {
        // The player's own block stands in for the bed and no bed is checked; the game's trySleep
        // also refuses a bed too far away or with monsters near.
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(player, new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v));
        MinecraftForge.EVENT_BUS.post(event);
        long timeOfDay = world.worldTime % 24000;
        if (event.result != null) {
            System.out.println("Sleep refused: " + event.result);
        } else if (timeOfDay < 12541 || timeOfDay > 23458) {
            System.out.println("Sleep refused: " + EntityPlayer.EnumStatus.NOT_POSSIBLE_NOW + " (you can only sleep at night)");
        } else if (ticksInBed < NIGHT_PASSES) {
            tick(ticksInBed);
            System.out.println("The player gets up after " + ticksInBed + " ticks, before the night is over");
            MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
        } else {
            world.worldTime += 24000 - timeOfDay;
            System.out.println("The player sleeps through the night");
            MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
        }
    }

    private void kill() {
        for (Entity entity : new ArrayList<>(world.loadedEntityList)) {
            if (entity instanceof EntityLiving mob) {
                // The post's result is ignored, so a cancelled death still removes the mob; in the
                // game, cancelling stops the death.
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(mob));
                System.out.println(mob.func_70005_c_() + " died and dropped " + (mob.captureDrops ? "nothing" : mob.loot));
                mob.func_70106_y();
            }
        }
    }

    private void look() {
        System.out.println("Time " + world.worldTime + " (day " + world.worldTime / 24000 + ")");
        player.activePotionsMap.values().forEach(effect -> System.out.println("Effect " + effect));
        for (Entity entity : world.loadedEntityList) {
            if (entity instanceof EntityLiving) {
                System.out.printf("Mob %s at %.1f %.1f %.1f%n", entity.func_70005_c_(), entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
            }
        }
        System.out.println("Particles spawned: " + world.particlesSpawned);
    }
}
