/*
 * Keeps the user map in step with who is online. A new User built from the player is stored on
 * join and the entry is removed on quit, so lookups by Player elsewhere find the current record.
 */
package com.velrivio.gkits.listeners;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.data.User;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class UserListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        GKits.getInstance().getUserManager().getUsers().put(e.getPlayer(), new User(e.getPlayer()));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        GKits.getInstance().getUserManager().getUsers().remove(e.getPlayer());
    }

}
