// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): the actions GKits tells apart.
package org.bukkit.event.inventory;

/**
 * Bukkit has many more actions.
 */
public enum InventoryAction {
    /** A left click on a stack. */
    PICKUP_ALL,
    /** A right click on a stack. */
    PICKUP_HALF
}
