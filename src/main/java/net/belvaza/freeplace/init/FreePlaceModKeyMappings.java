/*
 * Declares the client key bindings for placing items and adjusting the placement transform, and
 * turns presses into packets for the server. registerKeyMappings runs on the mod bus to register
 * all six mappings, while the nested KeyHandler listens on the Forge bus at the END of each client
 * tick. The place key sends a PlaceItemMessage with two zeros. Each of the other five keys sends
 * an EditItemTransformMessage whose action string names a case in that message's server handler,
 * with the value read into shift as the reverse flag.
 */
package net.belvaza.freeplace.init;

import net.belvaza.freeplace.FreePlaceMod;
import net.belvaza.freeplace.network.EditItemTransformMessage;
import net.belvaza.freeplace.network.PlaceItemMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FreePlaceModKeyMappings {
    /**
     * The first string is the translation key for the binding's name, the second argument the GLFW
     * key code of the default key, and the third the category grouping all six entries.
     */
    public static final KeyMapping PLACE_ITEM = new KeyMapping("key.free_place.place_item", GLFW.GLFW_KEY_G, "key.categories.free_place");
    public static final KeyMapping ROT_FORWARD = new KeyMapping("key.free_place.pitch", GLFW.GLFW_KEY_J, "key.categories.free_place");
    public static final KeyMapping ROT_SIDE = new KeyMapping("key.free_place.roll", GLFW.GLFW_KEY_H, "key.categories.free_place");
    public static final KeyMapping MOVE_UP = new KeyMapping("key.free_place.display_position", GLFW.GLFW_KEY_B, "key.categories.free_place");
    public static final KeyMapping SCALE = new KeyMapping("key.free_place.scale", GLFW.GLFW_KEY_K, "key.categories.free_place");
    public static final KeyMapping RESET = new KeyMapping("key.free_place.reset", GLFW.GLFW_KEY_N, "key.categories.free_place");

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(PLACE_ITEM);
        event.register(ROT_FORWARD);
        event.register(ROT_SIDE);
        event.register(MOVE_UP);
        event.register(SCALE);
        event.register(RESET);
    }

    /**
     * Kept as a separate class because key registration arrives on the mod bus while client ticks
     * arrive on the Forge bus.
     */
    @Mod.EventBusSubscriber(modid = FreePlaceMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class KeyHandler {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;

            Minecraft mc = Minecraft.m_91087_();
            // Nothing is sent while mc.f_91074_ is null or mc.f_91080_ is non-null; the null check
            // must come before the m_6144_ call that reads from f_91074_.
            if (mc.f_91074_ == null) return;
            if (mc.f_91080_ != null) return;

            boolean shift = mc.f_91074_.m_6144_();

            // Each key is checked independently, so several packets can go out in the same tick.
            if (PLACE_ITEM.m_90859_()) {
                FreePlaceMod.PACKET_HANDLER.sendToServer(new PlaceItemMessage(0, 0));
            }

            if (ROT_FORWARD.m_90859_()) {
                // These action strings must match the switch cases in
                // EditItemTransformMessage.handler exactly; an unknown string changes no value
                // there but still triggers a resync.
                FreePlaceMod.PACKET_HANDLER.sendToServer(new EditItemTransformMessage("pitch", shift));
            }
            if (ROT_SIDE.m_90859_()) {
                FreePlaceMod.PACKET_HANDLER.sendToServer(new EditItemTransformMessage("roll", shift));
            }
            if (MOVE_UP.m_90859_()) {
                FreePlaceMod.PACKET_HANDLER.sendToServer(new EditItemTransformMessage("up", shift));
            }
            if (SCALE.m_90859_()) {
                FreePlaceMod.PACKET_HANDLER.sendToServer(new EditItemTransformMessage("scale", shift));
            }
            if (RESET.m_90859_()) {
                FreePlaceMod.PACKET_HANDLER.sendToServer(new EditItemTransformMessage("reset", shift));
            }
        }
    }
}
