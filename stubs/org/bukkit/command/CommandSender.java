// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): only what GKits calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String permission);
}
