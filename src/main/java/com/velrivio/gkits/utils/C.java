/*
 * Turns '&'-prefixed colour codes in text into Bukkit chat colour codes.
 */
package com.velrivio.gkits.utils;

import org.bukkit.ChatColor;

public class C {

    public static String color(String msg){
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
