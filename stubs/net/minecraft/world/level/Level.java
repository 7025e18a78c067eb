// Minecraft stand-in: flat ground, its top at y = 0.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;
public class Level {
	public final List<Entity> entities = new ArrayList<>();
	final boolean client;
	public Level(boolean client) { this.client = client; }
	public boolean m_5776_() { return client; }
	public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> p) {
		return entities.stream().filter(c::isInstance).map(c::cast).filter(e -> e.m_20191_().m_82381_(box) && p.test(e)).toList();
	}
	public BlockHitResult m_45547_(ClipContext c) {
		Vec3 a = c.from(), b = c.to();
		// Only the plane y = 0 is hit, unlike Minecraft's casts against real block shapes.
		double t = a.f_82480_ / (a.f_82480_ - b.f_82480_);
		return new BlockHitResult(t >= 0 && t <= 1 ? a.m_82549_(b.m_82549_(a.m_82490_(-1)).m_82490_(t)) : b);
	}
}
