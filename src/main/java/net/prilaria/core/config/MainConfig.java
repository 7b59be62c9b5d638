/*
 * Copies plugin configuration values into static fields. Other code reads these fields directly
 * and sees new values only after load runs again. A key with no value and no default gives 0 for
 * the ints, false for the booleans and null for the list.
 */
package net.prilaria.core.config;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class MainConfig {

	public static int warpMovementCooldown;
	public static int maxPersonalWarps;

	public static List<String> publicSignLayout;

	public static boolean enablePersonalWarps;
	public static boolean enableWarpBack;
	public static boolean warpCooldownSounds;

	public static void load(Plugin plugin) {
		FileConfiguration mainConfig = plugin.getConfig();
		warpMovementCooldown = mainConfig.getInt("warp-movement-cooldown");
		maxPersonalWarps = mainConfig.getInt("max-personal-warps");

		// Unchecked cast: the list's elements are not checked, so a non-string entry fails only
		// when it is read as a String.
		publicSignLayout = (List<String>) mainConfig.getList("public-sign-layout");

		enablePersonalWarps = mainConfig.getBoolean("enable-personal-warps");
		enableWarpBack = mainConfig.getBoolean("enable-warp-back");
		warpCooldownSounds = mainConfig.getBoolean("warp-cooldown-sounds");
	}
}
