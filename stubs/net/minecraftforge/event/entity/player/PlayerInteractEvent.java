// Forge stand-in.
package net.minecraftforge.event.entity.player;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
public class PlayerInteractEvent {
	public record EntityInteract(Player getEntity, InteractionHand getHand, Entity getTarget) {}
}
