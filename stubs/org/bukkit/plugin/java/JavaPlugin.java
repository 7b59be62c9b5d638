// Stand-in for Bukkit's JavaPlugin (not served here): the plug-in's description, command and config,
// its folder plugins/<name>/ under the folder the server runs in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    public final void init(Server server, PluginDescriptionFile description) {
        this.server = server;
        this.description = description;
        this.configFile = new File(new File("plugins", description.getName()), "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    /** Copies the packaged config.yml into the plug-in's folder when none is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream packaged = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(packaged, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            // Unlike Bukkit, this stub doesn't set the packaged config.yml as defaults, so a key
            // missing from the file doesn't fall back to the packaged value.
            config = YamlConfiguration.loadConfiguration(configFile);
        }
        return config;
    }
}
