// Minecraft stand-in.
package net.minecraft.world.entity.player;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
public class Player extends LivingEntity {
	public final Inventory inventory = new Inventory();
	public boolean shift;
	public Player(Level level) { super(level, "minecraft:player"); eyeHeight = 1.62; }
	public boolean m_6144_() { return shift; }
	public void m_5661_(Component c, boolean actionBar) { System.out.println("[action bar] " + c.getString()); }
	public Inventory m_150109_() { return inventory; }
	/**
	 * Only prints; Minecraft spawns the dropped stack as an item entity.
	 */
	public void m_36176_(ItemStack s, boolean b) { System.out.println("[drop] " + s); }
}
