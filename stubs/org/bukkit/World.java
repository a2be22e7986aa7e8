// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): the world players stand
// in; what is dropped in it is printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    /**
     * Only prints; Bukkit spawns an item.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("[world] " + item + " dropped " + location);
    }
}
