/*
 * Bootstraps the plugin. onEnable stores the static instance, loads the kit file and builds the
 * kit list from it, then loads the language and user files, builds the user map, saves the default
 * config, and registers the gkit command and three listeners. Other classes reach all of this
 * through getInstance and the getters, so the fields only hold values once onEnable has run.
 */
package com.velrivio.gkits;

import com.velrivio.gkits.commands.GKitCommand;
import com.velrivio.gkits.data.UserManager;
import com.velrivio.gkits.files.KitFile;
import com.velrivio.gkits.files.LangFile;
import com.velrivio.gkits.files.UserFile;
import com.velrivio.gkits.gkits.KitManager;
import com.velrivio.gkits.listeners.InventoryListener;
import com.velrivio.gkits.listeners.SettingsListener;
import com.velrivio.gkits.listeners.UserListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class GKits extends JavaPlugin {

    private static GKits INSTANCE;

    private KitManager kitManager;
    private YamlConfiguration langFile, userFile, kitFile;
    private UserManager userManager;

    @Override
    public void onEnable() {

        // Set first because the file and kit classes constructed below call getInstance while they
        // load.
        INSTANCE = this;

        kitFile = new KitFile().getKitFile();
        kitManager = new KitManager(this);

        // Kits must be registered before UserManager is built, since each User matches its saved
        // names against the kit list.
        kitManager.registerKits();

        langFile = new LangFile().getLangFile();
        userFile = new UserFile().getUserFile();

        userManager = new UserManager(this);

        saveDefaultConfig();

        registerCommands();
        registerListeners();

    }

    private void registerCommands() {
        getCommand("gkit").setExecutor(new GKitCommand());
    }

    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);
        Bukkit.getPluginManager().registerEvents(new UserListener(), this);
        Bukkit.getPluginManager().registerEvents(new SettingsListener(), this);
    }


    public UserManager getUserManager() {
        return userManager;
    }

    public YamlConfiguration getUserFile() {
        return userFile;
    }

    public YamlConfiguration getLangFile() {
        return langFile;
    }

    public YamlConfiguration getKitFile() {
        return kitFile;
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public static GKits getInstance() {
        return INSTANCE;
    }
}
