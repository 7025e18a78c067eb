// Minecraft stand-in: the hitbox entity.
package net.minecraft.world.entity;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.world.level.Level;
public class Interaction extends Entity {
	public Interaction(Level level, double x, double y, double z, CompoundBinaryTag nbt) {
		super(level, "minecraft:interaction", x, y, z);
		// Missing keys give 0 here; Minecraft's interaction defaults to 1.
		width = nbt.getFloat("width");
		height = nbt.getFloat("height");
	}
}
