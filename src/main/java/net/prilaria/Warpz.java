/*
 * Holds the plugin's shared runtime state: one instance reachable statically, in-memory maps of
 * warps by numeric id, signs by string key and cooldown tasks by player UUID, plus the YAML files
 * behind warps and signs. loadValues must run before the loaders or the config getters are used.
 * It opens both files first and then creates the warp loader followed by the sign loader.
 */
package net.prilaria;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.prilaria.core.processing.SignLoader;
import net.prilaria.core.processing.WarpLoader;
import net.prilaria.core.sign.WarpSign;
import net.prilaria.core.warp.Warp;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class Warpz {

    public static Warpz instance;

    // map used in several classes (caching)

    private String prefix = "§9[Warpz] §r";
    /**
     * The getters return these live maps rather than copies, so any change made through them is
     * seen by every caller.
     */
    private Map<Integer, Warp> warpMap = new HashMap<>();
    private Map<String, WarpSign> signMap = new HashMap<>();
    /**
     * Holds at most one runnable per player UUID, so a second put for the same player replaces the
     * first.
     */
    private Map<UUID, BukkitRunnable> warpCooldownQueue = new HashMap<>();

    private File warpFile;
    private File signFile;

    private FileConfiguration warpConfig;
    private FileConfiguration signConfig;

    public WarpLoader warpLoader;
    public SignLoader signLoader;

    public Warpz() {
        instance = this;
    }

    public void loadValues() {
        // initialize yaml task
        warpConfig = YamlConfiguration.loadConfiguration(warpFile = new File("plugins/Warpz/warps.yml"));
        signConfig = YamlConfiguration.loadConfiguration(signFile = new File("plugins/Warpz/signs.yml"));

        // read information from the configuration sections ...
        warpLoader = new WarpLoader(this);
        // Warps are initialized before the sign loader is created.
        warpLoader.initialize();

        // read information for signs
        signLoader = new SignLoader(this);
        signLoader.initialize();
    }

    public void disable() {
        // Relies on loadValues having already created signLoader.
        signLoader.disable();
    }

    public String getPrefix() {
        return prefix;
    }

    public FileConfiguration getWarpConfig() {
        return warpConfig;
    }

    public File getWarpFile() {
        return warpFile;
    }

    public FileConfiguration getSignConfig() {
        return signConfig;
    }

    public File getSignFile() {
        return signFile;
    }

    /*
    * cooldown mapping
     */

    public Map<UUID, BukkitRunnable> getWarpCooldownQueue() {
        return warpCooldownQueue;
    }

    /*
    * warp mapping
     */

    public Map<Integer, Warp> getWarpMap() {
        return warpMap;
    }

    public Map<String, WarpSign> getSignMap() {
        return signMap;
    }

    public void addWarp(Integer warpId, Warp warpInit) {
        // Any existing entry with the same id is overwritten.
        warpMap.put(warpId, warpInit);
    }
}
