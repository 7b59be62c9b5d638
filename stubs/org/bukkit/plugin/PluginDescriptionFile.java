// Stand-in for Bukkit's PluginDescriptionFile (not served here): what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final String name;
    private final String main;
    private final String version;
    private final Map<String, List<String>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing name, main or version is accepted in this stub, and a missing version becomes
        // "null"; Bukkit rejects such a file with InvalidDescriptionException.
        name = (String) yaml.get("name");
        main = (String) yaml.get("main");
        version = String.valueOf(yaml.get("version"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
        declared.forEach((command, settings) -> commands.put(command, (List<String>) settings.getOrDefault("aliases", List.of())));
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    /** Each command with its aliases. */
    public Map<String, List<String>> getCommands() {
        return commands;
    }
}
