// Stand-in for the Bukkit API (see README): only what NoExperience and the stand-in server call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Keeps the listeners' @EventHandler methods and runs them for each event in priority order. */
public class PluginManager {
	private record Handler(EventHandler info, Method method, Listener listener) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(info, method, listener));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
	}

	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			boolean skipped = handler.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled();
			if (!skipped && handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					// Here a handler's exception stops the event and reaches the caller. Bukkit
					// logs it and runs the remaining handlers.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
