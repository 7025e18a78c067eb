/*
 * Carries two ints from a client to the server, encoded and decoded as type and then pressedms.
 * For type 0, it runs WhenKeyPressedSummonItemDisplayProcedure on the server thread for the
 * sending player at that player's current coordinates. The class registers itself at common setup.
 */
package net.belvaza.freeplace.network;

import java.util.function.Supplier;

import net.belvaza.freeplace.FreePlaceMod;
import net.belvaza.freeplace.procedures.WhenKeyPressedSummonItemDisplayProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PlaceItemMessage {
    public final int type;
    public final int pressedms;

    public PlaceItemMessage(int type, int pressedms) {
        this.type = type;
        this.pressedms = pressedms;
    }

    /**
     * Reads 8 bytes in the same order buffer writes them.
     */
    public PlaceItemMessage(FriendlyByteBuf buf) {
        this.type = buf.readInt();
        this.pressedms = buf.readInt();
    }

    public static void buffer(PlaceItemMessage msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.type);
        buf.writeInt(msg.pressedms);
    }

    public static void handler(PlaceItemMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            // getSender gives the player whose client sent the packet.
            Player player = context.getSender();
            // Any other type is accepted and does nothing.
            if (msg.type == 0)
                WhenKeyPressedSummonItemDisplayProcedure.execute(player, player.m_20185_(), player.m_20186_(), player.m_20189_());
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        FreePlaceMod.addNetworkMessage(
                PlaceItemMessage.class,
                PlaceItemMessage::buffer,
                PlaceItemMessage::new,
                PlaceItemMessage::handler
        );
    }
}
