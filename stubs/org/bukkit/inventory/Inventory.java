// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a titled row of slots.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {

    private final String name;
    private final ItemStack[] contents;

    public Inventory(String name, int size) {
        this.name = name;
        this.contents = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    /** Each stack takes the first empty slot (stacks are not merged); returns what doesn't fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            left.put(index, items[index]);
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = left.remove(index);
                    break;
                }
            }
        }
        return left;
    }

    /** The title, then a line for each filled slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                text.append("\n  slot ").append(slot).append(": ").append(contents[slot]);
            }
        }
        return text.toString();
    }
}
