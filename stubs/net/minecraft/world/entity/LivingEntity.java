// Minecraft stand-in.
package net.minecraft.world.entity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class LivingEntity extends Entity {
	public ItemStack hand = ItemStack.f_41583_;
	public LivingEntity(Level level, String type) { super(level, type, 0, 0, 0); }
	public ItemStack m_21205_() { return hand; }
	/**
	 * Only prints; Minecraft plays the arm swing.
	 */
	public void m_21011_(InteractionHand h, boolean updateSelf) { System.out.println("[swing] " + h); }
	public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
}
