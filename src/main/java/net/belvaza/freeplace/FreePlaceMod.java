/*
 * Places held items as free-floating displays on the server, using this class's network channel
 * and a tick-delayed work queue for server-side actions. The constructor registers the instance on
 * the Forge event bus, so onServerTick receives server ticks. addNetworkMessage gives each message
 * type the next sequential id on PACKET_HANDLER, so registration order fixes the ids.
 * queueServerWork stores a ScheduledTask in a concurrent queue, and at the END phase of each
 * server tick every task is counted down and those reaching zero are run and removed.
 */
package net.belvaza.freeplace;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("free_place")
public class FreePlaceMod {

    public static final String MODID = "free_place";

    public static final Logger LOGGER = LogManager.getLogger(MODID);

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both report the same protocol string, since
     * equals is used on both sides.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Incremented once per registration, so the ids follow call order and both sides must register
     * messages in the same sequence.
     */
    private static int messageID = 0;

    private static final ConcurrentLinkedQueue<ScheduledTask> workQueue = new ConcurrentLinkedQueue<>();

    public FreePlaceMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    public static <T> void addNetworkMessage(
        Class<T> messageType, 
        BiConsumer<T, FriendlyByteBuf> encoder, 
        Function<FriendlyByteBuf, T> decoder, 
        BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer
    ) {
        PACKET_HANDLER.registerMessage(messageID++, messageType, encoder, decoder, messageConsumer);
    }
    
    // Queues an action to run on the server after the given number of ticks
    public static void queueServerWork(int ticks, Runnable action) {
        // Null actions and negative delays are dropped silently; a delay of 0 or 1 both run on the
        // next END tick, because the countdown decrements before it tests for <= 0.
        if (action == null || ticks < 0) return;
        workQueue.add(new ScheduledTask(action, ticks));
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Ready tasks are gathered before any runs, so work queued by an action is not counted
        // down in this same tick's pass.
        List<ScheduledTask> readyTasks = new ArrayList<>();

        for (ScheduledTask task : workQueue) {
            task.ticks--;
            if (task.ticks <= 0) {
                readyTasks.add(task);
            }
        }

        for (ScheduledTask task : readyTasks) {
            try {
                task.action.run();
            } catch (Exception e) {
                LOGGER.error("Error in que", e);
            }
            workQueue.remove(task);
        }
    }
    
    /**
     * Pairs an action with its remaining tick count, which onServerTick mutates in place; a delay
     * of 3 runs on the third END tick.
     */
    private static class ScheduledTask {
        private final Runnable action;
        private int ticks;

        public ScheduledTask(Runnable action, int ticks) {
            this.action = action;
            this.ticks = ticks;
        }
    }
    
}
