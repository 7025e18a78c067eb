// Forge stand-in.
package net.minecraftforge.network;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
public enum PacketDistributor {
	PLAYER;
	/**
	 * Returns the supplier itself, not a Forge PacketTarget.
	 */
	public Supplier<ServerPlayer> with(Supplier<ServerPlayer> player) { return player; }
}
