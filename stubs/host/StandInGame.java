// Stand-in game: loads the mod as Forge would, then plays one tick per typed line.
package host;
import com.google.gson.Gson;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.simple.SimpleChannel;
public class StandInGame {
	public static final List<KeyMapping> keys = new ArrayList<>();
	public static ServerPlayer server;
	public static Player client;
	static List<Entity> listed = List.of();
	public static void main(String[] args) throws Exception {
		load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			try { tick(line); } catch (RuntimeException e) { System.out.println("[error] " + e); }
		}
	}
	public static void load() throws Exception {
		if (server != null) return;
		URL toml = StandInGame.class.getResource("/META-INF/mods.toml");
		String id = new String(toml.openStream().readAllBytes()).replaceAll("(?s).*?modId\\s*=\\s*\"(.+?)\".*", "$1");
		IEventBus modBus = new IEventBus();
		Path root = Path.of(toml.toURI()).getParent().getParent();
		// Mod classes are found by walking the .class files beside mods.toml, whereas Forge uses
		// annotation data it scans at load time.
		for (Path p : Files.walk(root).filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
			Class<?> c = Class.forName(root.relativize(p).toString().replace(".class", "").replace('/', '.'), false, StandInGame.class.getClassLoader());
			Mod mod = c.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(id)) c.getConstructor().newInstance();
			EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
			if (sub != null && List.of(sub.value()).contains(Dist.CLIENT)) (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		Component.LANG.putAll(new Gson().fromJson(new InputStreamReader(StandInGame.class.getResourceAsStream("/assets/" + id + "/lang/en_us.json")), Map.class));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent(keys));
		for (KeyMapping k : keys) System.out.println(Component.LANG.get(k.category) + ": " + Component.LANG.get(k.name) + " = " + (char) k.key);
		server = SimpleChannel.connected = new ServerPlayer(new ServerLevel());
		Minecraft.m_91087_().f_91074_ = client = new Player(new Level(true));
	}
	public static void tick(String line) {
		Minecraft mc = Minecraft.m_91087_();
		if (line.startsWith("/")) new Commands().m_230957_(server.m_20203_(), line.substring(1));
		else for (Scanner s = new Scanner(line); s.hasNext(); ) {
			String word = s.next();
			switch (word) {
				case "hold" -> server.hand = new ItemStack(s.next(), s.nextInt());
				case "look" -> {
					server.yRot = client.yRot = s.nextFloat();
					server.xRot = client.xRot = s.nextFloat();
				}
				case "use" -> {
					Entity target = listed.get(s.nextInt());
					for (InteractionHand h : InteractionHand.values()) MinecraftForge.EVENT_BUS.post(new EntityInteract(server, h, target));
				}
				case "screen" -> mc.f_91080_ = word;
				case "shift" -> client.shift = true;
				default -> keys.stream().filter(k -> word.length() == 1 && k.key == word.charAt(0)).forEach(k -> k.clicks++);
			}
		}
		// Each line is one client tick and then one server tick on this thread, unlike Minecraft,
		// whose integrated server ticks on its own thread.
		for (Phase p : Phase.values()) MinecraftForge.EVENT_BUS.post(new ClientTickEvent(p));
		for (Phase p : Phase.values()) MinecraftForge.EVENT_BUS.post(new ServerTickEvent(p));
		if (mc.f_91080_ != null) keys.forEach(k -> k.clicks = 0);
		mc.f_91080_ = null;
		client.shift = false;
		listed = List.copyOf(server.m_9236_().entities);
		System.out.println("hand: " + server.m_21205_() + ", inventory: " + server.m_150109_().items);
		for (int i = 0; i < listed.size(); i++) System.out.println("#" + i + " " + listed.get(i));
	}
}
