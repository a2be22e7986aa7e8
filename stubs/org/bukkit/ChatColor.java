// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): only what GKits calls.
package org.bukkit;

public final class ChatColor {

    /** Turns altChar followed by a colour or format code into the section sign and that code. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll("\\Q" + altChar + "\\E(?=[0-9a-fA-Fk-oK-OrR])", "\u00A7");
    }
}
