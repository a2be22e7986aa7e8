// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a player driven by
// typed lines; what happens to the player is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {

    private static final World WORLD = new World();

    private final String name;
    private final Set<String> permissions;
    private final Inventory inventory = new Inventory("Inventory", 36);
    private Inventory openInventory;

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = new HashSet<>(permissions);
    }

    public String getName() {
        return name;
    }

    /** The same for every join under this name, as on a server in offline mode. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only permissions given at join count; Bukkit also grants ops and plugin.yml defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public World getWorld() {
        return WORLD;
    }

    /** Players here have no coordinates, so the place names who stands there. */
    public Location getLocation() {
        return new Location("where " + name + " stands");
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory the player has open, or null. */
    public Inventory getOpenInventory() {
        // Bukkit's never returns null.
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + "] opens " + inventory);
    }

    public void closeInventory() {
        if (openInventory != null) {
            System.out.println("[" + name + "] closes " + openInventory.getName());
        }
        openInventory = null;
    }
}
