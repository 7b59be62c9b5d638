/*
 * Builds a Warp for each numeric key under "warps" in the warp configuration and registers it
 * through addWarp. It then answers queries over the shared warp map. Name lookups scan every warp
 * and return the first whose names match, optionally limited to public warps, private warps, or
 * private warps owned by one UUID. The list methods filter the same way. When several warps match,
 * the result depends on map iteration order.
 */
package net.prilaria.core.processing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.prilaria.Warpz;
import net.prilaria.core.warp.Warp;
import net.prilaria.log.Log;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class WarpLoader {

	private Warpz loader;

	public WarpLoader(Warpz loader) { this.loader = loader; }

	public void initialize() {
		// Needs both "warps" and "current-warps". If either is missing, no warps are built and the
		// map stays as it was.
		if (!hasWarps()) {
			return;
		}
		FileConfiguration warpConfig = loader.getWarpConfig();
		ConfigurationSection section = warpConfig.getConfigurationSection("warps");

		for (String key : section.getKeys(false)) {
			try {
				// A non-numeric key throws NumberFormatException, which is caught below. So one
				// bad entry, or a failure in the Warp constructor or in addWarp, skips only that
				// warp.
				int warpId = Integer.parseInt(key);
				// The Warp is built from its id alone; the configuration section is not passed in.
				Warp warpInit = new Warp(warpId);
				loader.addWarp(warpId, warpInit);
				Log.SUCCESS.log("Initialized warp '%s' successfully.", warpInit.getWarpNames().getName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isWarpExisting(int warpId) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		return warpMap.containsKey(warpId);
	}

	/**
	 * Returns null for an unknown id.
	 */
	public Warp getWarp(int warpId) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		return warpMap.get(warpId);
	}

	public Warp getWarp(String val) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			// The first warp in iteration order whose names match is returned, whether it is
			// public or private.
			if (warp.getWarpNames().matches(val)) {
				return warp;
			}
		}
		return null;
	}

	public List<Warp> getPublicWarps() {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		List<Warp> response = new ArrayList<>();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			if (!warp.isPrivateWarp()) {
				response.add(warp);
			}
		}
		return response;
	}

	public List<Warp> getPrivateWarps() {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		List<Warp> response = new ArrayList<>();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			if (warp.isPrivateWarp()) {
				response.add(warp);
			}
		}
		return response;
	}

	public List<Warp> getPrivateWarps(UUID uuid) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		List<Warp> response = new ArrayList<>();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			if (warp.isPrivateWarp()) {
				// Only private warps are compared with the owner, so public warps never appear
				// here, whoever owns them.
				if (warp.getWarpOwner().equals(uuid)) {
					response.add(warp);
				}
			}
		}
		return response;
	}

	public List<Warp> getWarps() {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		List<Warp> response = new ArrayList<>();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			// Unlike the other list methods, this one filters by checkAvailability rather than
			// privacy, so it can return both public and private warps.
			if (warp.checkAvailability()) {
				response.add(warp);
			}
		}
		return response;
	}

	public Warp getPublicWarp(String val) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			if (warp.getWarpNames().matches(val)) {
				// A private warp with a matching name is passed over and the scan continues, so a
				// public warp with the same name later in the map is still found.
				if (!warp.isPrivateWarp()) {
					return warp;
				}
			}
		}
		return null;
	}

	public Warp getPrivateWarp(String val) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			if (warp.getWarpNames().matches(val)) {
				if (warp.isPrivateWarp()) {
					return warp;
				}
			}
		}
		return null;
	}

	public Warp getPrivateWarp(UUID uuid, String val) {
		Map<Integer, Warp> warpMap = loader.getWarpMap();
		for (Integer key : warpMap.keySet()) {
			Warp warp = warpMap.get(key);
			if (warp.getWarpNames().matches(val)) {
				// The name and the ownership must both match, so another player's private warp
				// with the same name is skipped.
				if (warp.isPrivateWarp() && warp.getWarpOwner().equals(uuid)) {
					return warp;
				}
			}
		}
		return null;
	}

	/**
	 * Existence is by name across public and private warps alike, since it delegates to
	 * getWarp(String).
	 */
	public boolean isWarpExisting(String val) { return getWarp(val) != null; }

	public boolean hasWarps() {
		FileConfiguration warpConfig = loader.getWarpConfig();
		// Uses the same two-key rule as initialize, so it answers whether initialize will build
		// anything.
		return warpConfig.contains("warps") && warpConfig.contains("current-warps");
	}
}
