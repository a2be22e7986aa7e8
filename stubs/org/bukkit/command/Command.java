// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a command from plugin.yml.
package org.bukkit.command;

public class Command {

    /**
     * Null until set; Bukkit's plugin command starts with its plugin.
     */
    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
