/*
 * Loads users.yml from the data folder, copying the bundled resource if absent. Both the file and
 * its configuration are static, so User.save can flush through the static save.
 */
package com.velrivio.gkits.files;

import com.velrivio.gkits.GKits;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class UserFile {

    private static File file;
    private static YamlConfiguration userFile;

    public File getFile() {
        return file;
    }

    public YamlConfiguration getUserFile() {
        return userFile;
    }

    public UserFile() {
        file = new File(GKits.getInstance().getDataFolder(), "users.yml");
        if(!file.exists()) {
            GKits.getInstance().saveResource("users.yml", false);
        }

        userFile = YamlConfiguration.loadConfiguration(file);

    }

    /**
     * The static fields are set only by the constructor, and an IOException while writing is
     * caught with no action.
     */
    public static void save() {
        try {
            userFile.save(file);
        } catch (IOException e) {}
    }
}
