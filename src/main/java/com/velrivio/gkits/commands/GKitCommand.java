/*
 * Handles the command, for players only. A holder of gkits.use without gkits.admin always gets
 * GKitGUI.openGKitGUI. An admin gets the same with no arguments or an unknown subcommand, while
 * create, remove and reload change the kit list through KitManager or restart the plugin. A false
 * return marks a refusal: a console sender, a missing permission, or a create name that is already
 * taken.
 */
package com.velrivio.gkits.commands;

import com.velrivio.gkits.GKits;
import com.velrivio.gkits.gkits.GKit;
import com.velrivio.gkits.inventories.GKitGUI;
import com.velrivio.gkits.utils.C;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GKitCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command command, String label, String[] args) {
        // Checked before anything else because every later branch casts the sender to Player.
        if(!(s instanceof  Player)) {
            s.sendMessage(C.color("&cYou must be a player."));
            return false;
        }
        if(!s.hasPermission("gkits.use")) {
            // The message text comes from the no-permission key of the language file.
            s.sendMessage(C.color(GKits.getInstance().getLangFile().getString("no-permission")));
            return false;
        } else {

            if(s.hasPermission("gkits.admin")) {
                if(args.length < 1) {
                    GKitGUI.openGKitGUI((Player) s);
                } else {
                    Player player = (Player) s;
                    // Subcommands match case-insensitively, so CREATE and create are the same, and
                    // any other word falls to default and opens the GUI.
                    switch(args[0].toLowerCase()) {
                        default:
                            GKitGUI.openGKitGUI(player);
                            break;
                        case "create":

                            // args[1] is the kit name and the optional args[2] the delay; a
                            // non-numeric delay gets the usage line back.
                            if(args.length < 2) {
                                s.sendMessage(C.color("&c/" + label + " create <name> (delay)"));
                                break;
                            } else {
                                // The name comparison ignores case, so with a kit named pvp,
                                // create PVP is refused and returns false.
                                for(GKit gKit : GKits.getInstance().getKitManager().getKits()) {
                                    if(gKit.getName().equalsIgnoreCase(args[1])) {
                                        s.sendMessage(C.color("&cThat gkit already exists."));
                                        return false;
                                    }
                                }
                                if(args.length > 2) {
                                    try {
                                        // The kit takes the sender's whole inventory contents, so
                                        // create pvp 300 makes kit pvp with delay 300. With create
                                        // pvp abc, parseInt throws here and only the usage line is
                                        // sent.
                                        GKits.getInstance().getKitManager().createKit(args[1], Integer.parseInt(args[2]), new ArrayList<>(Arrays.asList(player.getInventory().getContents())));
                                    } catch(NumberFormatException e) {
                                        s.sendMessage(C.color("&c/" + label + " create <name> (delay)"));
                                        break;
                                    }
                                }
                                else GKits.getInstance().getKitManager().createKit(args[1], 0, new ArrayList<>(Arrays.asList(player.getInventory().getContents())));
                                player.sendMessage(C.color("&a&l&oSUCCESS"));
                                player.sendMessage(C.color("&a   We have created the gkit &2" + args[1] +  " &a."));
                                player.sendMessage(C.color("&7&o   To setup the gkit, go into the config then reload the config by using /"+label+" reload"));
                            }
                            break;

                        case "remove":
                            if (args.length < 2) {
                                s.sendMessage(C.color("&c/" + label + " remove <name>"));
                                break;
                            } else {
                                for (GKit kit : GKits.getInstance().getKitManager().getKits()) {
                                    if (kit.getName().equalsIgnoreCase(args[1])) {
                                        player.sendMessage(C.color("&a&l&oSUCCESS"));
                                        player.sendMessage(C.color("&a   We have removed the gkit " + args[1] + "."));
                                        // Returning right after the removal means the loop never
                                        // steps on over the list that removeKit has just changed.
                                        GKits.getInstance().getKitManager().removeKit(args[1]);
                                        return true;
                                    }
                                }
                                // Reached only when no kit name matched, ignoring case.
                                player.sendMessage(C.color("&cThat gkit doesn't exist!"));
                            }
                            break;

                        case "reload":
                            // Disabling and then enabling the plugin reruns onEnable, which
                            // rereads the kit, language and user files and rebuilds the kit list
                            // and the user map.
                            Bukkit.getPluginManager().disablePlugin(GKits.getInstance());
                            Bukkit.getPluginManager().enablePlugin(GKits.getInstance());
                            s.sendMessage(C.color("&aWe have reloaded the kit file and lang file."));
                            break;
                    }
                }
            } else GKitGUI.openGKitGUI((Player) s);
        }
        // Reached by every path that did not return early, including the usage replies that end in
        // break.
        return true;
    }
}
