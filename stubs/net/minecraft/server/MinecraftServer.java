// Minecraft stand-in.
package net.minecraft.server;
import net.minecraft.commands.Commands;
public class MinecraftServer {
	/**
	 * Builds a fresh Commands each call, unlike Minecraft's single server instance.
	 */
	public Commands m_129892_() { return new Commands(); }
}
