/*
 * Holds one player's long value for each kit, keyed by GKit, loaded from the user file and written
 * back to it under users.<uuid>.<kit name>.
 */
package com.velrivio.gkits.data;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.files.UserFile;
import com.velrivio.gkits.gkits.GKit;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class User {

    private Player player;
    private HashMap<GKit, Long> delays;

    public Player getPlayer() {
        return this.player;
    }

    public HashMap<GKit, Long> getDelays() {
        return delays;
    }


    public void save() {
        for(GKit kit : delays.keySet()) {
            // Each entry is set in the shared user file, and UserFile.save then writes the whole
            // file once.
            GKits.getInstance().getUserFile().set("users." + player.getUniqueId() + "." + kit.getName(), delays.get(kit));
        }
        UserFile.save();
    }

    public User(Player player) {
        this.player = player;
        this.delays = new HashMap<>();
        // A player with no section in the user file starts with an empty map.
        if(GKits.getInstance().getUserFile().getConfigurationSection("users."+player.getUniqueId()) != null) {
            for(String kitName : GKits.getInstance().getUserFile().getConfigurationSection("users." + player.getUniqueId()).getKeys(false)) {
                for(GKit kit : GKits.getInstance().getKitManager().getKits()) {
                    // This is an exact, case-sensitive match, so a saved name with no registered
                    // kit is skipped and never enters the map.
                    if(kit.getName().equals(kitName)) {
                        delays.put(kit, GKits.getInstance().getUserFile().getLong("users." + player.getUniqueId() + "." + kitName));
                    }
                }
            }
        }
    }


}
