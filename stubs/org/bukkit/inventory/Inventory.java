// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a titled row of slots.
package org.bukkit.inventory;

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

    /** Each stack takes the first empty slot (stacks are not merged); what doesn't fit is left out. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = item;
                    break;
                }
            }
        }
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
