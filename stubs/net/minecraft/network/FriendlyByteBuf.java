// Minecraft stand-in.
package net.minecraft.network;
import java.nio.ByteBuffer;
import static java.nio.charset.StandardCharsets.UTF_8;
public class FriendlyByteBuf {
	/**
	 * Needs flip() before reading, unlike Netty's separate reader and writer indices.
	 */
	final ByteBuffer b = ByteBuffer.allocate(32767);
	public boolean readBoolean() { return b.get() != 0; }
	public void writeBoolean(boolean v) { b.put((byte) (v ? 1 : 0)); }
	public int readInt() { return b.getInt(); }
	public void writeInt(int v) { b.putInt(v); }
	public float readFloat() { return b.getFloat(); }
	public void writeFloat(float v) { b.putFloat(v); }
	public void m_130070_(String s) { byte[] a = s.getBytes(UTF_8); writeInt(a.length); b.put(a); }
	public String m_130277_() { byte[] a = new byte[readInt()]; b.get(a); return new String(a, UTF_8); }
	public void flip() { b.flip(); }
}
