// Stand-in for Bukkit's PluginManager (not served here): calls the listeners' @EventHandler methods,
// lowest priority first, for events of exactly their parameter's class.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

    private record Handler(Listener listener, Method method, EventPriority priority) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, annotation.priority()));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0] == event.getClass()) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (InvocationTargetException e) {
                    // Bukkit logs a failing handler and goes on to the next one; in this stub the
                    // exception ends the event, and the remaining handlers don't run.
                    throw new IllegalStateException("could not pass " + event.getClass().getSimpleName() + " to " + handler.method(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void unregisterAll() {
        handlers.clear();
    }
}
