// Minecraft stand-in.
package net.minecraft.nbt;
import java.io.*;
import net.kyori.adventure.nbt.*;
public class CompoundTag {
	public CompoundBinaryTag tag;
	public CompoundTag() { this(CompoundBinaryTag.empty()); }
	public CompoundTag(CompoundBinaryTag tag) { this.tag = tag; }
	public boolean m_128471_(String k) { return tag.getBoolean(k); }
	/**
	 * Unlike Minecraft, edits to the returned tag don't reach the parent.
	 */
	public CompoundTag m_128469_(String k) { return new CompoundTag(tag.getCompound(k)); }
	public String m_128461_(String k) { return tag.getString(k); }
	public String toString() {
		try { return TagStringIO.get().asString(tag); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
