// Stand-in for the Bukkit API (the Minecraft server's plug-in API, served by no registry): a YAML file, read and
// written by the served snakeyaml. An ItemStack is kept as a map marked "==" with its type and amount.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    private static final String ITEM = ItemStack.class.getName();

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /** The file's contents; empty, with the cause printed, when it can't be read. */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException | RuntimeException e) {
            System.out.println("Cannot load " + file + ": " + e);
            return new YamlConfiguration(new LinkedHashMap<String, Object>());
        }
    }

    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(Reader reader) {
        Object root = convert(new Yaml().load(reader), true);
        return new YamlConfiguration(root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<String, Object>());
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Missing parent folders make this throw; Bukkit creates them before writing.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(convert(map, false), writer);
        }
    }

    /** Copies a tree read from YAML (load) or to be written to it, turning ItemStacks into marked maps or back. */
    private static Object convert(Object value, boolean load) {
        if (load && value instanceof Map && ITEM.equals(((Map<?, ?>) value).get("=="))) {
            Object amount = ((Map<?, ?>) value).get("amount");
            return new ItemStack(Material.getMaterial(String.valueOf(((Map<?, ?>) value).get("type"))), amount instanceof Number ? ((Number) amount).intValue() : 1);
        }
        if (!load && value instanceof ItemStack) {
            Map<String, Object> yaml = new LinkedHashMap<>();
            yaml.put("==", ITEM);
            yaml.put("type", String.valueOf(((ItemStack) value).getType()));
            yaml.put("amount", ((ItemStack) value).getAmount());
            return yaml;
        }
        if (value instanceof Map) {
            Map<String, Object> section = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                section.put(String.valueOf(entry.getKey()), convert(entry.getValue(), load));
            }
            return section;
        }
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(convert(element, load));
            }
            return list;
        }
        return value;
    }
}
