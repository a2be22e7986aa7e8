/*
 * Handles clicks in the kit menu and in kit preview windows. Both are recognised by inventory
 * title: titles containing the coloured "Kit " prefix are made read-only, and the menu title must
 * match the configured gui.name. A clicked item is matched to a kit by its coloured display name.
 * A full pickup claims the kit after checking permission and the per-user expiry time, and a half
 * pickup opens a 54-slot preview of the kit's items.
 */
package com.velrivio.gkits.listeners;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.data.User;
import com.velrivio.gkits.gkits.GKit;
import com.velrivio.gkits.utils.C;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent e){
        // Clicks outside any inventory, such as outside the window, have no clicked inventory and
        // are ignored.
        if(e.getClickedInventory() == null) return;
        // kit preview inventories are read-only
        if(e.getClickedInventory().getName().contains(C.color("&cKit "))) {
            e.setCancelled(true);
        }
        if(!e.getClickedInventory().getName().equalsIgnoreCase(C.color(GKits.getInstance().getConfig().getString("gui.name")))) return;
        // Every click in the menu is cancelled so its icons cannot be taken, even when no kit is
        // matched.
        e.setCancelled(true);
        // Only items with a display name and lore can be kit icons, since the menu sets both on
        // each icon it adds.
        if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName() || !e.getCurrentItem().getItemMeta().hasLore()) return;
        Player p = (Player) e.getWhoClicked();
        for(GKit kit : GKits.getInstance().getKitManager().getKits()){
            if(C.color(kit.getDisplayName()).equals(e.getCurrentItem().getItemMeta().getDisplayName())){
                p.closeInventory();
                // left click claims the kit, right click previews it
                if(e.getAction().equals(InventoryAction.PICKUP_ALL)){
                    if(p.hasPermission("gkits." + kit.getName())){
                        User user  = GKits.getInstance().getUserManager().getUsers().get(p);
                        // Delays hold an absolute expiry time in milliseconds; an expired entry is
                        // removed so a new one can be set below.
                        if(user.getDelays().containsKey(kit)) {
                            if (user.getDelays().get(kit) > System.currentTimeMillis()) {
                                p.sendMessage(C.color(GKits.getInstance().getLangFile().getString("currently-on-delay")));
                                return;
                            }else{
                                user.getDelays().remove(kit);
                            }
                        }
                        // A delay of 3600 seconds stores now plus 3,600,000 ms and saves the user,
                        // while a zero delay records nothing.
                        if(kit.getDelay() > 0) {
                            user.getDelays().put(kit, System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(kit.getDelay()));
                            user.save();
                        }
                        p.sendMessage(C.color(GKits.getInstance().getLangFile().getString("kit-used").replaceAll("%kit%", kit.getName()).replaceAll("%delay%", Integer.toString(kit.getDelay()))));
                        for(ItemStack item : kit.getItems()) {
                            // Items that do not fit are dropped at the player's feet.
                            for(ItemStack left : p.getInventory().addItem(item).values()) {
                                p.getWorld().dropItemNaturally(p.getLocation(), left);
                            }
                        }
                    }else{
                        p.sendMessage(C.color(GKits.getInstance().getLangFile().getString("no-permission")));
                    }
                }
                else if(e.getAction().equals(InventoryAction.PICKUP_HALF)){
                    p.closeInventory();
                    // Items fill slots in list order starting at 0, and the title uses the same
                    // prefix checked above to lock the window.
                    Inventory i = Bukkit.createInventory(null, 54, C.color("&cKit " + kit.getName()));
                    int slot = 0;
                    for(ItemStack item : kit.getItems()) {
                        i.setItem(slot, item);
                        slot++;
                    }
                    p.openInventory(i);
                }
            }
        }
    }
}
