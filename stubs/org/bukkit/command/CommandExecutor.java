// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): only what GKits calls.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
