// Minecraft stand-in.
package net.minecraft.server.level;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
public class ServerLevel extends Level {
	public ServerLevel() { super(false); }
	/**
	 * Returns a new server each call rather than the owning one.
	 */
	public MinecraftServer m_7654_() { return new MinecraftServer(); }
}
