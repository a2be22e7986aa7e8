// Stand-in for the Minecraft server that hosts Bukkit plug-ins (served by no registry). It loads the plug-in named
// by plugin.yml on the classpath, enables it, then reads one action a line from standard input (see usage below);
// what players are sent and shown is printed.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final String USAGE = "Actions: join <player> [permission ...] | quit <player> | <player>|console /<command> [args ...]"
            + " | <player> give <MATERIAL> [amount] | <player> click <slot> left|right | <player> inventory";

    final PluginManager pluginManager = new PluginManager();
    final List<Player> players = new ArrayList<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Starts a server in folder: the plug-in's data folder is folder/plugins/<name>. */
    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + description.get("name")), description);
        pluginManager.enablePlugin(plugin);
        System.out.println("Enabled " + description.get("name") + ". " + USAGE);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }

    /** Does one typed action; what the plug-in throws is printed, as a server logs it. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].isEmpty()) {
                return;
            }
            if (words[0].equals("join")) {
                Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
                players.add(player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                return;
            }
            if (words[0].equals("quit")) {
                Player player = player(words[1]);
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(player);
                return;
            }
            CommandSender sender = words[0].equals("console") ? console : player(words[0]);
            String action = words.length > 1 ? words[1] : "";
            if (sender == null) {
                System.out.println("No player " + words[0] + " is online.");
            } else if (action.startsWith("/")) {
                Command command = plugin.getCommand(action.substring(1));
                if (command == null) {
                    System.out.println("Unknown command " + action);
                } else if (!command.getExecutor().onCommand(sender, command, action.substring(1), Arrays.copyOfRange(words, 2, words.length))) {
                    // As the host does on false; plugin.yml sets no usage, so it is the default /<command>.
                    sender.sendMessage(action);
                }
            } else if (action.equals("give")) {
                Material material = Material.getMaterial(words[2].toUpperCase());
                if (material == null) {
                    System.out.println("Known materials: " + Arrays.toString(Material.values()));
                } else {
                    ((Player) sender).getInventory().addItem(new ItemStack(material, words.length > 3 ? Integer.parseInt(words[3]) : 1));
                }
            } else if (action.equals("click")) {
                // Any word but "left" counts as a right click, sent as PICKUP_HALF whatever the
                // slot holds; a Bukkit server derives the action from slot and cursor, so an empty
                // slot would not give PICKUP_HALF.
                click((Player) sender, Integer.parseInt(words[2]), words[3].equals("left") ? InventoryAction.PICKUP_ALL : InventoryAction.PICKUP_HALF);
            } else if (action.equals("inventory")) {
                System.out.println(((Player) sender).getInventory());
            } else {
                System.out.println(USAGE);
            }
        } catch (RuntimeException e) {
            System.out.println("Error in '" + line + "': " + e);
        }
    }

    private void click(Player player, int slot, InventoryAction action) {
        Inventory open = player.getOpenInventory();
        if (open == null) {
            System.out.println(player.getName() + " has no inventory open.");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, open, slot, action);
        pluginManager.callEvent(event);
        // No item moves after the event, allowed or cancelled; on a Bukkit server an allowed
        // pickup lifts the stack onto the cursor.
        System.out.println("Click on slot " + slot + " of " + open.getName() + (event.isCancelled() ? " cancelled." : " allowed."));
    }

    private Player player(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }
}
