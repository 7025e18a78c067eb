// Forge stand-in: each message goes through bytes.
package net.minecraftforge.network.simple;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
@SuppressWarnings({ "rawtypes", "unchecked" })
public class SimpleChannel {
	public static ServerPlayer connected;
	record Codec(BiConsumer encoder, Function decoder, BiConsumer handler) {}
	final Map<Class<?>, Codec> codecs = new HashMap<>();
	// Index is ignored; Forge uses it as the discriminator.
	public void registerMessage(int index, Class<?> type, BiConsumer encoder, Function decoder, BiConsumer handler) {
		codecs.put(type, new Codec(encoder, decoder, handler));
	}
	// Delivered in-process with connected as sender, not sent over a network.
	public void sendToServer(Object msg) { deliver(msg, connected); }
	// Target is ignored; the local handler always receives it.
	public void send(Supplier<ServerPlayer> target, Object msg) { deliver(msg, null); }
	void deliver(Object msg, ServerPlayer sender) {
		Codec c = codecs.get(msg.getClass());
		FriendlyByteBuf buf = new FriendlyByteBuf();
		c.encoder.accept(msg, buf);
		buf.flip();
		NetworkEvent.Context context = new NetworkEvent.Context(sender);
		c.handler.accept(c.decoder.apply(buf), (Supplier) () -> context);
	}
}
