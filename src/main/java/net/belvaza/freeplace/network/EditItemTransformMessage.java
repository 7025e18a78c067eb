/*
 * Carries one transform adjustment from client to server and applies it to the sender's
 * player-variables capability. The buffer method writes the action string and then the reverse
 * flag, and the buffer constructor reads them back in that order. register adds the type to the
 * shared channel during common setup. handler defers its work to the server thread, steps and
 * clamps one field or resets all of them, shows the player a message with the new value, and then
 * calls syncPlayerVariables.
 */
package net.belvaza.freeplace.network;

import java.util.function.Supplier;

import net.belvaza.freeplace.FreePlaceMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EditItemTransformMessage {
    public final String action;
    public final boolean reverse;

    public EditItemTransformMessage(String action, boolean reverse) {
        this.action = action;
        this.reverse = reverse;
    }

    /**
     * Reads fields in the order buffer writes them; changing one side requires changing the other.
     */
    public EditItemTransformMessage(FriendlyByteBuf buf) {
        this.action = buf.m_130277_();
        this.reverse = buf.readBoolean();
    }

    public static void buffer(EditItemTransformMessage msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.action);
        buf.writeBoolean(msg.reverse);
    }

    public static void handler(EditItemTransformMessage msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The capability edit runs later on the main server thread, while setPacketHandled below
        // is called right away.
        context.enqueueWork(() -> {
            Player player = context.getSender();
            if (player == null) return;

            // A player without the capability is skipped with no message.
            LazyOptional<FreePlaceModVariables.PlayerVariables> cap = player.getCapability(FreePlaceModVariables.PLAYER_VARIABLES_CAPABILITY, null);
            if (!cap.isPresent()) return;

            cap.ifPresent(vars -> {
                final float stepRot = 5f;
                final float stepMove = 0.05f;
                final float stepScale = 0.05f;

                // Reverse flips the sign of every step; for example, pitch 175 plus 5 reaches 180,
                // and a further press stays at 180 because of the clamp.
                float dir = msg.reverse ? -1f : 1f;

                switch (msg.action) {
                    case "pitch" -> {
                        vars.rotPitch += stepRot * dir;
                        vars.rotPitch = Math.max(-180f, Math.min(180f, vars.rotPitch));
                        player.m_5661_(Component.m_237110_("key.free_place.pitch_changed", vars.rotPitch), true);
                    }
                    case "roll" -> {
                        vars.rotRoll += stepRot * dir;
                        vars.rotRoll = Math.max(-180f, Math.min(180f, vars.rotRoll));
                        player.m_5661_(Component.m_237110_("key.free_place.roll_changed", vars.rotRoll), true);
                    }
                    case "up" -> {
                        vars.offsetY += stepMove * dir;
                        vars.offsetY = Math.max(-1.5f, Math.min(1.5f, vars.offsetY));
                        player.m_5661_(Component.m_237110_("key.free_place.height_changed", vars.offsetY), true);
                    }
                    // Scale moves in 0.05 steps within 0.1 to 1.3, so going from the reset value
                    // of 0.4 to the top takes 18 presses.
                    case "scale" -> {
                        vars.scale += stepScale * dir;
                        vars.scale = Math.max(0.1f, Math.min(1.3f, vars.scale));
                        player.m_5661_(Component.m_237110_("key.free_place.scale_changed", vars.scale), true);
                    }
                    // Reset ignores the reverse flag and also zeroes rotYaw and the X and Z
                    // offsets, which no other action here changes; roll returns to -90 rather than
                    // zero.
                    case "reset" -> {
                        vars.rotYaw = 0f;
                        vars.rotPitch = 0f;
                        vars.rotRoll = -90f;
                        vars.offsetX = 0f;
                        vars.offsetY = 0f;
                        vars.offsetZ = 0f;
                        vars.scale = 0.4f;
                        player.m_5661_(Component.m_237115_("key.free_place.reseted"), true);
                    }
                }

                // Runs after every action, including a string that matched no case.
                vars.syncPlayerVariables(player);
            });
        });

        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void register(FMLCommonSetupEvent event) {
        // The id comes from the shared counter in FreePlaceMod, so the order of register calls
        // across message types decides each type's id.
        FreePlaceMod.addNetworkMessage(
                EditItemTransformMessage.class,
                EditItemTransformMessage::buffer,
                EditItemTransformMessage::new,
                EditItemTransformMessage::handler
        );
    }
}
