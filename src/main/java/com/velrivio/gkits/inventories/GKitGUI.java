/*
 * Builds and opens the kit selection menu for one player. Inventory size and title come from the
 * plugin config, and each kit from the kit manager is drawn as its display item in its configured
 * slot. Its lore depends on the player's permissions and on the remaining cooldown stored in their
 * User record. Kits with a bad or already taken slot are skipped with a console message, and an
 * error for one kit does not stop the others.
 */
package com.velrivio.gkits.inventories;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.data.User;
import com.velrivio.gkits.gkits.GKit;
import com.velrivio.gkits.utils.C;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GKitGUI {

    public static void openGKitGUI(Player p) {
        Inventory i = Bukkit.createInventory(null, GKits.getInstance().getConfig().getInt("gui.size"), C.color(GKits.getInstance().getConfig().getString("gui.name")));
        for (GKit kit : GKits.getInstance().getKitManager().getKits()) {
            try {
                // Valid slots run from 0 to size minus one; with a size of 27, slot 27 or -1 is
                // rejected and the kit is left out.
                if (kit.getSlotInGUI() >= GKits.getInstance().getConfig().getInt("gui.size") || kit.getSlotInGUI() < 0) {
                    System.out.print(C.color("ERROR! Kit " + kit.getName() + " slot in the gui is not setup correctly. It is " + kit.getSlotInGUI() + " and it needs to be between 0 & " + i.getSize()));
                    continue;
                }
                // The first kit to claim a slot keeps it, and later kits configured for the same
                // slot are skipped.
                if (i.getItem(kit.getSlotInGUI()) != null) {
                    System.out.print("ERROR! There is already an item in slot " + kit.getSlotInGUI() + " (problem with kit " + kit.getName() + ")");
                    continue;
                }
                ItemStack item = new ItemStack(kit.getDisplayItem());
                ItemMeta im = item.getItemMeta();
                // The User is looked up by Player in the map that is filled when the player joins.
                User user = GKits.getInstance().getUserManager().getUsers().get(p);
                // Lore has three states: locked without the kit permission, delayed while a stored
                // expiry time lies ahead and the bypass permission is absent, and unlocked
                // otherwise.
                if (!p.hasPermission("gkits." + kit.getName())) {
                    im.setLore(new ArrayList<String>() {{
                        add(C.color(GKits.getInstance().getConfig().getString("gui.locked-lore")));
                    }});
                }
                else if (!p.hasPermission("gkits.cooldown.bypass") && user.getDelays().containsKey(kit) && user.getDelays().get(kit) >= System.currentTimeMillis()){
                    im.setLore(new ArrayList<String>() {{
                        long remaining = user.getDelays().get(kit) - System.currentTimeMillis();
                        // The pattern is built from the largest units present, and seconds show
                        // only under one minute. For 3,700,000 ms the pattern holds hours and
                        // minutes, giving "1 hours 1 minutes ".
                        String time = DurationFormatUtils.formatDuration(remaining, ((TimeUnit.MILLISECONDS.toDays(remaining) >= 1) ? "d 'days' " : "") + ((TimeUnit.MILLISECONDS.toHours(remaining) >= 1) ? "H 'hours' " : "") + ((TimeUnit.MILLISECONDS.toMinutes(remaining) >= 1) ? "m 'minutes' " : "s 'seconds'"));
                        add(C.color(GKits.getInstance().getConfig().getString("gui.delayed-lore").replaceAll("%time%", time)));
                    }});
                }
                else {
                    im.setLore(new ArrayList<String>() {{
                        add(C.color(GKits.getInstance().getConfig().getString("gui.unlocked-lore")));
                        add(C.color(GKits.getInstance().getConfig().getString("gui.left-click-to-use-lore")));
                    }});
                }
                // The preview hint is appended after whichever lore was set above, so it ends up
                // as the last lore line.
                im.setLore(new ArrayList<String>(im.getLore()) {{
                    add(C.color(GKits.getInstance().getConfig().getString("gui.right-click-to-preview-lore")));
                }});
                im.setDisplayName(C.color(kit.getDisplayName()));
                item.setItemMeta(im);
                i.setItem(kit.getSlotInGUI(), item);
            }catch(IllegalArgumentException e){
                // An IllegalArgumentException is reported as outdated items, and only that kit is
                // skipped.
                System.out.print(C.color("ERROR! Failed to create kit gui: Item(s) are outdated."));
            }
            catch(NullPointerException e){
                e.printStackTrace();
                System.out.print(C.color("ERROR! Failed to create kit gui. Make sure everything is setup correctly."));
            }
        }
        p.openInventory(i);
    }
}
