/*
 * Loads lang.yml from the data folder, copying the bundled resource when it is missing. The parsed
 * configuration and the file are kept in static fields that save uses.
 */
package com.velrivio.gkits.files;

import com.velrivio.gkits.GKits;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class LangFile {

    private static File file;
    private static YamlConfiguration langFile;

    public File getFile() {
        return file;
    }

    public YamlConfiguration getLangFile() {
        return langFile;
    }

    public LangFile() {
        file = new File(GKits.getInstance().getDataFolder(), "lang.yml");
        if(!file.exists()) {
            GKits.getInstance().saveResource("lang.yml", false);
        }

        langFile = YamlConfiguration.loadConfiguration(file);

    }

    /**
     * Depends on a prior constructor call for its static fields, and a write IOException is caught
     * and ignored.
     */
    public static void save() {
        try {
            langFile.save(file);
        } catch (IOException e) {}
    }
}
