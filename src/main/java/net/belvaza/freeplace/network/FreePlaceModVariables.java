/*
 * Keeps seven float settings per player in a Forge capability and sends the server's copy to that
 * player's client. Common setup registers the sync message with FreePlaceMod.addNetworkMessage,
 * and every Player entity gets its own provider when capabilities are attached. Server code
 * changes the fields and then calls syncPlayerVariables. The client handler then copies all seven
 * values into its local player's capability on the main thread.
 */
package net.belvaza.freeplace.network;

import java.util.function.Supplier;

import net.belvaza.freeplace.FreePlaceMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class FreePlaceModVariables {
    /**
     * Providers compare against this object by identity, so every lookup must pass this same
     * instance.
     */
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {});

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        FreePlaceMod.addNetworkMessage(
                PlayerVariablesSyncMessage.class,
                PlayerVariablesSyncMessage::buffer,
                PlayerVariablesSyncMessage::new,
                PlayerVariablesSyncMessage::handler
        );
    }

    @Mod.EventBusSubscriber
    public static class PlayerVariablesProvider implements ICapabilityProvider {
        /**
         * Each provider owns one instance, so every player keeps separate settings.
         */
        private final PlayerVariables playerVariables = new PlayerVariables();

        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Other entities get no provider, so their lookups come back empty and ifPresent
            // callers skip them.
            if (event.getObject() instanceof Player)
                event.addCapability(new ResourceLocation(FreePlaceMod.MODID, "player_variables"), new PlayerVariablesProvider());
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            // Every call wraps the same playerVariables object, so writes through the result
            // change the stored settings; any other capability gets an empty result.
            return cap == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> playerVariables).cast() : LazyOptional.empty();
        }
    }

    public static class PlayerVariables {
        public float rotYaw;
        public float rotPitch;
        /**
         * Only rotRoll (-90) and scale (0.4) start away from zero, and the tests expect exactly
         * these values after a reset.
         */
        public float rotRoll = -90f;
        public float offsetX;
        public float offsetY;
        public float offsetZ;
        public float scale = 0.4f;

        /**
         * Sends all seven fields every time, and only to that one player; on an entity that is not
         * a ServerPlayer, nothing is sent.
         */
        public void syncPlayerVariables(Entity entity) {
            if (entity instanceof ServerPlayer serverPlayer)
                FreePlaceMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
        }
    }

    public static class PlayerVariablesSyncMessage {
        /**
         * The sending constructor stores the caller's object itself, not a copy.
         */
        private final PlayerVariables data;

        public PlayerVariablesSyncMessage(PlayerVariables data) {
            this.data = data;
        }

        /**
         * Reads seven floats (28 bytes) in the order buffer writes them; reordering either method
         * would swap values on the client.
         */
        public PlayerVariablesSyncMessage(FriendlyByteBuf buf) {
            this.data = new PlayerVariables();
            data.rotYaw = buf.readFloat();
            data.rotPitch = buf.readFloat();
            data.rotRoll = buf.readFloat();
            data.offsetX = buf.readFloat();
            data.offsetY = buf.readFloat();
            data.offsetZ = buf.readFloat();
            data.scale = buf.readFloat();
        }

        public static void buffer(PlayerVariablesSyncMessage msg, FriendlyByteBuf buf) {
            buf.writeFloat(msg.data.rotYaw);
            buf.writeFloat(msg.data.rotPitch);
            buf.writeFloat(msg.data.rotRoll);
            buf.writeFloat(msg.data.offsetX);
            buf.writeFloat(msg.data.offsetY);
            buf.writeFloat(msg.data.offsetZ);
            buf.writeFloat(msg.data.scale);
        }

        /**
         * enqueueWork moves the copy onto the main thread; if the m_91087_().f_91074_ player has
         * no capability, ifPresent does nothing.
         */
        public static void handler(PlayerVariablesSyncMessage msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
                vars.rotYaw = msg.data.rotYaw;
                vars.rotPitch = msg.data.rotPitch;
                vars.rotRoll = msg.data.rotRoll;
                vars.offsetX = msg.data.offsetX;
                vars.offsetY = msg.data.offsetY;
                vars.offsetZ = msg.data.offsetZ;
                vars.scale = msg.data.scale;
            }));
            // The packet is marked handled at once, before the queued copy has run.
            context.setPacketHandled(true);
        }
    }
}
