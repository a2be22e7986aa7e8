// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): enables plug-ins and
// hands each event to the @EventHandler methods of the registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.put(listener, plugin);
    }

    public void enablePlugin(JavaPlugin plugin) {
        // Runs onEnable on each call; Bukkit skips enabled plug-ins.
        plugin.onEnable();
    }

    /** Unregisters the plug-in's listeners. */
    public void disablePlugin(JavaPlugin plugin) {
        // Skips onDisable, which Bukkit calls when disabling.
        listeners.values().removeIf(owner -> owner == plugin);
    }

    /** A handler that throws is printed, and the others still run. */
    public void callEvent(Object event) {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        e.getCause().printStackTrace(System.out);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
