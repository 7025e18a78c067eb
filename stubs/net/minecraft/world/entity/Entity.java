// Minecraft stand-in.
package net.minecraft.world.entity;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
public class Entity {
	public enum RemovalReason { DISCARDED }
	final Level level;
	final String type;
	final Set<String> tags = new LinkedHashSet<>();
	final List<ICapabilityProvider> capabilities = new ArrayList<>();
	final CompoundTag data = new CompoundTag();
	public double x, y, z, width, height, eyeHeight;
	public float yRot, xRot;
	/**
	 * Permission is a field here, 4 by default; Minecraft takes a player's level from the server's
	 * operator list.
	 */
	public int permission = 4;
	public Entity(Level level, String type, double x, double y, double z) {
		this.level = level; this.type = type; this.x = x; this.y = y; this.z = z;
		MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities));
	}
	public CompoundTag getPersistentData() { return data; }
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider p : capabilities) {
			LazyOptional<T> found = p.getCapability(cap, side);
			if (found.isPresent()) return found;
		}
		return LazyOptional.empty();
	}
	public Level m_9236_() { return level; }
	public Set<String> m_19880_() { return tags; }
	public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
	public void m_142687_(RemovalReason reason) { level.entities.remove(this); }
	public float m_146908_() { return yRot; }
	public CommandSourceStack m_20203_() { return new CommandSourceStack(this); }
	public double m_20185_() { return x; }
	public double m_20186_() { return y; }
	public double m_20189_() { return z; }
	/**
	 * partialTick is ignored here, whereas Minecraft blends the previous and current tick's
	 * position.
	 */
	public Vec3 m_20299_(float partialTick) { return new Vec3(x, y + eyeHeight, z); }
	public Vec3 m_20252_(float partialTick) {
		double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
		return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
	}
	public String toString() { return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %s %s", type, x, y, z, tags, data); }
}
