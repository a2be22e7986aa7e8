/*
 * Loads kits.yml from the plugin data folder, first copying the bundled resource when the file is
 * absent. The file and the configuration sit in static fields, which save writes back.
 */
package com.velrivio.gkits.files;

import com.velrivio.gkits.GKits;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class KitFile {

    private static File file;
    private static YamlConfiguration kitFile;

    public File getFile() {
        return file;
    }

    public YamlConfiguration getKitFile() {
        return kitFile;
    }

    public KitFile() {
        file = new File(GKits.getInstance().getDataFolder(), "kits.yml");
        if(!file.exists()) {
            GKits.getInstance().saveResource("kits.yml", false);
        }

        kitFile = YamlConfiguration.loadConfiguration(file);

    }

    /**
     * The constructor must run first to set the static fields, and an IOException is caught with
     * no action.
     */
    public static void save() {
        try {
            kitFile.save(file);
        } catch (IOException e) {}
    }
}
