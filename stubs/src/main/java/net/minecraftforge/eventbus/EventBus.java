// Stand-in for the Minecraft 1.16.5 / Forge host, not the game: only what the mod uses.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Subscribes each @SubscribeEvent method of a registered object by its parameter type (and, for RegistryEvent.Register, by its registry type). */
public class EventBus implements IEventBus {
	private final List<Object[]> listeners = new ArrayList<>();

	@Override
	public void register(Object target) {
		// A Class passed here is scanned for java.lang.Class's own methods, whereas Forge's bus
		// registers that class's static listeners.
		for (Method m : target.getClass().getMethods()) {
			if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1)
				continue;
			m.setAccessible(true);
			Type generic = m.getGenericParameterTypes()[0];
			Class<?> inner = null;
			if (generic instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
				inner = (Class<?>) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
			}
			listeners.add(new Object[] {target, m, m.getParameterTypes()[0], inner});
		}
	}

	@Override
	public boolean post(Event event) {
		for (Object[] l : new ArrayList<>(listeners)) {
			if (!((Class<?>) l[2]).isInstance(event))
				continue;
			if (event instanceof RegistryEvent.Register && l[3] != null && l[3] != ((RegistryEvent.Register<?>) event).getRegistry().getRegistrySuperType())
				continue;
			try {
				((Method) l[1]).invoke(l[0], event);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		// Always false here; Forge's bus returns whether a cancelable event was cancelled.
		return false;
	}
}
