// Forge stand-in.
package net.minecraftforge.eventbus.api;
import java.lang.reflect.*;
import java.util.*;
public class IEventBus {
	final Map<Method, Object> listeners = new LinkedHashMap<>();
	public void register(Object o) {
		boolean statics = o instanceof Class;
		for (Method m : (statics ? (Class<?>) o : o.getClass()).getDeclaredMethods())
			if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics) listeners.put(m, o);
	}
	/**
	 * Returns void, unlike Forge's post, which reports cancellation.
	 */
	public void post(Object event) {
		listeners.forEach((m, o) -> {
			if (m.getParameterTypes()[0].isInstance(event)) try { m.invoke(o, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
		});
	}
}
