// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a few materials.
package org.bukkit;

public enum Material {
    /**
     * Far fewer than Bukkit's materials.
     */
    APPLE, BREAD, CHEST, COOKED_BEEF, DIAMOND, DIAMOND_SWORD, IRON_INGOT, IRON_SWORD, STONE, STONE_SWORD;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
