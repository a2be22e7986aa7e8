// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a place in the world.
package org.bukkit;

public class Location {

    private final String description;

    public Location(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
