/*
 * Owns the in-memory kit list. registerKits fills it from the kits section at enable, createKit
 * adds a new kit built from the given items, and removeKit deletes a kit by name from both the
 * list and the kit file.
 */
package com.velrivio.gkits.gkits;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.files.KitFile;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;

public class KitManager {

    private GKits plugin;

    private ArrayList<GKit> kits;

    public ArrayList<GKit> getKits() {
        return kits;
    }

    public KitManager(GKits plugin) {
        this.plugin = plugin;
        kits = new ArrayList<>();
    }

    public void registerKits() {
        // Both checks guard the loop, so a missing or empty kits section only prints the warning.
        if(GKits.getInstance().getKitFile().getConfigurationSection("kits") != null && GKits.getInstance().getKitFile().getConfigurationSection("kits").getKeys(false).size() >= 1) {
            for(String kitName : GKits.getInstance().getKitFile().getConfigurationSection("kits").getKeys(false)) {
                kits.add(new GKit(kitName));
            }
        } else System.out.print("WARNING! No gkits are made!");
    }

    public void createKit(String name, int delay, ArrayList<ItemStack> items) {
        GKit kit = new GKit(name, delay);
        // Inventory contents hold null for empty slots, so those are dropped before the kit is
        // saved again with its items.
        ArrayList<ItemStack> noNull = new ArrayList<>();
        for(ItemStack itemStack : items) {
            if(itemStack != null) {
                noNull.add(itemStack);
            }
        }
        kit.setItems(noNull);
        kit.save();
        kits.add(kit);
    }

    public void removeKit(String name) {
        GKit remove = null;
        for(GKit kit : kits) {
            if(kit.getName().equalsIgnoreCase(name)) {
                GKits.getInstance().getKitFile().set("kits." + kit.getName(), null);
                KitFile.save();
                remove = kit;
            }
        }
        // Removal waits until the loop ends so the list is not changed while it is being iterated.
        if(remove != null)
            kits.remove(remove);
    }

}
