/*
 * Keeps a User for each player, keyed by Player. The constructor fills the map from players
 * already online when the plugin enables.
 */
package com.velrivio.gkits.data;

import com.velrivio.gkits.GKits;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class UserManager {

    private GKits plugin;

    private HashMap<Player, User> users;

    public HashMap<Player, User> getUsers() {
        return users;
    }

    public UserManager(GKits plugin) {
        this.plugin = plugin;
        this.users = new HashMap<>();
        registerOnlineUsers();
    }

    public void registerOnlineUsers() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            users.put(player, new User(player));
        }
    }
}
