// Minecraft stand-in.
package net.minecraft.world.item;
import net.minecraft.nbt.CompoundTag;
public class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack("minecraft:air", 0);
	public final String id;
	int count;
	public ItemStack(String id, int count) { this.id = id; this.count = count; }
	/**
	 * Keeps any id string, unlike Minecraft, which turns unknown ids into air.
	 */
	public static ItemStack m_41712_(CompoundTag t) { return new ItemStack(t.tag.getString("id", "minecraft:air"), t.tag.getByte("Count")); }
	public CompoundTag m_41739_(CompoundTag t) { t.tag = t.tag.putString("id", id).putByte("Count", (byte) count); return t; }
	public boolean m_41619_() { return count < 1 || id.equals("minecraft:air"); }
	public void m_41764_(int n) { count = n; }
	public void m_41774_(int n) { count -= n; }
	public ItemStack m_41777_() { return new ItemStack(id, count); }
	public String toString() { return count + " " + id; }
}
