/*
 * Models one kit stored under kits.<name>. in the kit file, with its display name, display item,
 * GUI slot, delay and item list. The name-only constructor reads these values and falls back to
 * loadDefaults when the entry or any required value is missing. save writes all five values back
 * and flushes the kit file. The constructor with a delay is for new kits: it writes defaults at
 * once, so the entry exists before KitManager sets the items.
 */
package com.velrivio.gkits.gkits;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.files.KitFile;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GKit {

    private String name, displayName;
    private ArrayList<ItemStack> items;
    private int delay, slotInGUI;
    private Material displayItem;
    private String path;

    public Material getDisplayItem() {
        return displayItem;
    }

    public void setDisplayItem(Material displayItem) {
        this.displayItem = displayItem;
    }

    public int getSlotInGUI() {
        return slotInGUI;
    }

    public void setSlotInGUI(int slotInGUI) {
        this.slotInGUI = slotInGUI;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ItemStack> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemStack> items) {
        this.items = items;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Delay and slot are ints, so only the three object fields can be null here.
     */
    public boolean checkForNull() {
        if(displayItem == null) {
            return true;
        }
        if(displayName == null) {
            return true;
        }
        if(items == null) {
            return true;
        }
        return false;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void save() {
        // Defaults are filled in before writing because displayItem.name() below would fail on a
        // null item.
        if(checkForNull()) {
            System.out.print("ERROR: One of the values wasn't set in the config for gkit " + name +".");
            loadDefaults();
        }
        GKits.getInstance().getKitFile().set(path+"displayName", this.displayName);
        GKits.getInstance().getKitFile().set(path+"items", this.items);
        GKits.getInstance().getKitFile().set(path+"slotInGUI", this.slotInGUI);
        GKits.getInstance().getKitFile().set(path+"delay", this.delay);
        GKits.getInstance().getKitFile().set(path+"displayItem", this.displayItem.name());
        KitFile.save();
    }

    /**
     * Leaves delay as it was, so new GKit(name, 300) still saves delay 300, while the slot is
     * replaced.
     */
    private void loadDefaults() {
        this.displayName = name;
        this.displayItem = Material.DIAMOND_SWORD;
        // Picks a slot from 0 to size minus 1: with gui.size 27, a random value of 0.5 gives
        // floor(13.5) = 13.
        this.slotInGUI = (int)Math.floor(Math.random() * GKits.getInstance().getConfig().getInt("gui.size"));
        this.items = new ArrayList<>();
        save();
    }

    public GKit(String name) {
        this.name = name;
        this.path = "kits." + this.name +  ".";
        // A stored displayName marks an existing entry; for name pvp this reads
        // kits.pvp.displayName, then kits.pvp.delay and the rest.
        if(GKits.getInstance().getKitFile().getString(this.path + "displayName") != null) {
            this.displayName = GKits.getInstance().getKitFile().getString(this.path + "displayName");
            this.delay = GKits.getInstance().getKitFile().getInt(this.path + "delay");
            this.slotInGUI = GKits.getInstance().getKitFile().getInt(this.path + "slotInGUI");
            // An unknown material name gives null, which checkForNull then catches.
            this.displayItem = Material.getMaterial(GKits.getInstance().getKitFile().getString(this.path + "displayItem"));
            // The cast expects the list that save writes.
            this.items = (ArrayList<ItemStack>) GKits.getInstance().getKitFile().get(this.path + "items");
            if(checkForNull()) {
                System.out.print("ERROR: One of the values wasn't set in the config for gkit " + this.name +".");
                loadDefaults();
            }
        } else {
            loadDefaults();
        }
    }

    public GKit(String name, int delay) {
        this.name = name;
        this.delay = delay;
        this.path = "kits." + this.name +  ".";
        loadDefaults();
        save();
    }

}
