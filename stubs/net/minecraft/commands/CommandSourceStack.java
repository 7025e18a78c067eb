// Minecraft stand-in.
package net.minecraft.commands;
import net.minecraft.world.entity.Entity;
public record CommandSourceStack(Entity entity) {
	public CommandSourceStack m_81324_() { return this; }
}
