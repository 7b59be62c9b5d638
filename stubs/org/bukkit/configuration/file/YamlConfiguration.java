// Stand-in for Bukkit's YamlConfiguration (not served here): reads a YAML file, its keys as strings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    /** The file's configuration, empty when the file is missing. */
    public static YamlConfiguration loadConfiguration(File file) {
        Object loaded = null;
        if (file.exists()) {
            // A read failure or bad YAML throws here, whereas Bukkit's loadConfiguration logs it
            // and returns an empty configuration.
            try {
                loaded = new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new YamlConfiguration(loaded instanceof Map<?, ?> map ? withStringKeys(map) : new LinkedHashMap<>());
    }

    private static Map<String, Object> withStringKeys(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map<?, ?> child ? withStringKeys(child) : value));
        return section;
    }
}
