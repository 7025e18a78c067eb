// Minecraft stand-in.
package net.minecraft.world.phys;
public class Vec3 {
	public final double f_82479_, f_82480_, f_82481_;
	public Vec3(double x, double y, double z) { f_82479_ = x; f_82480_ = y; f_82481_ = z; }
	public Vec3 m_82549_(Vec3 o) { return new Vec3(f_82479_ + o.f_82479_, f_82480_ + o.f_82480_, f_82481_ + o.f_82481_); }
	public Vec3 m_82490_(double d) { return new Vec3(f_82479_ * d, f_82480_ * d, f_82481_ * d); }
}
