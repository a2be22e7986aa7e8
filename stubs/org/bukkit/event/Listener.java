// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
