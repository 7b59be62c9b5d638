/*
 * Stores a location in a configuration either as world, x, y, z, yaw and pitch keys under one
 * path, or as a block position of world and floored integer coordinates, and rebuilds it from
 * those keys. Set calls save the whole configuration to the file at once, while get calls read
 * only what is in memory.
 */
package net.prilaria.core;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class LocationManager {

	public static void setLocation(FileConfiguration configuration, File file, String path, Location location) {
		// A location without a world fails here, before any key is written.
		configuration.set(path + ".world", location.getWorld().getName());
		configuration.set(path + ".x", location.getX());
		configuration.set(path + ".y", location.getY());
		configuration.set(path + ".z", location.getZ());
		configuration.set(path + ".yaw", location.getYaw());
		configuration.set(path + ".pitch", location.getPitch());
		save(configuration, file);
	}

	public static Location getLocation(FileConfiguration configuration, String path) {
		// Only the section is checked, so a missing coordinate below it reads as 0.
		if (!configuration.contains(path)) {
			return null;
		}
		return new Location(Bukkit.getWorld(configuration.getString(path + ".world")), configuration.getDouble(path + ".x"), configuration.getDouble(path + ".y"),
				configuration.getDouble(path + ".z"), (float) configuration.getDouble(path + ".yaw"), (float) configuration.getDouble(path + ".pitch"));
	}

	public static void setBlockLocation(FileConfiguration configuration, File file, String path, Location location) {
		configuration.set(path + ".world", location.getWorld().getName());
		// The coordinates are floored, so x 7.8 is stored as 7 and -0.5 as -1.
		configuration.set(path + ".x", location.getBlockX());
		configuration.set(path + ".y", location.getBlockY());
		configuration.set(path + ".z", location.getBlockZ());
		save(configuration, file);
	}

	public static Location getBlockLocation(FileConfiguration configuration, String path) {
		if (!configuration.contains(path)) {
			return null;
		}
		return new Location(Bukkit.getWorld(configuration.getString(path + ".world")), configuration.getInt(path + ".x"), configuration.getInt(path + ".y"),
				configuration.getInt(path + ".z"));
	}

	private static void save(FileConfiguration configuration, File file) {
		// A failed save is only printed, and the values stay set in memory.
		try { configuration.save(file); } catch (IOException e) { e.printStackTrace(); }
	}
}
