// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): only what GKits calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players;
    }

    /**
     * Holder ignored, unlike Bukkit.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(title, size);
    }
}
