// Minecraft stand-in.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.world.item.ItemStack;
public class Inventory {
	public final List<ItemStack> items = new ArrayList<>();
	/**
	 * Counts stacks and never merges them, unlike Minecraft's inventory.
	 */
	public boolean m_36054_(ItemStack s) { return items.size() < 36 && items.add(s); }
}
