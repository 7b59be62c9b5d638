/*
 * Restores warp signs at startup from the sign configuration. initialize builds a WarpSign for
 * each numeric key under "signs" and puts live ones into the shared sign map, keyed by
 * convertLocation. Signs flagged queueDelete are collected instead, after their block is marked
 * invalid. A second pass then checks each mapped sign's block: signs whose block is no longer a
 * sign are queued for removal, and the rest get a credits refresh. All queued signs are then
 * removed, and a full update of the refreshed signs is scheduled 100 ticks later.
 */
package net.prilaria.core.processing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.prilaria.Main;
import net.prilaria.Warpz;
import net.prilaria.core.sign.WarpSign;
import net.prilaria.log.Log;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class SignLoader {

	private Warpz loader;

	public SignLoader(Warpz loader) { this.loader = loader; }

	public void initialize() {
		// Both "signs" and "current-signs" must exist, or nothing is loaded.
		if (!hasSigns()) {
			return;
		}
		FileConfiguration signConfig = loader.getSignConfig();
		ConfigurationSection section = signConfig.getConfigurationSection("signs");
		Map<String, WarpSign> signMap = loader.getSignMap();
		List<WarpSign> removalSigns = new ArrayList<>();

		for (String key : section.getKeys(false)) {
			try {
				// A non-numeric key throws here and is caught below, which skips only that entry.
				int signId = Integer.parseInt(key);
				// bindWarpId is used only in the success log line.
				int bindWarpId = signConfig.getInt("signs." + key + ".bind");
				WarpSign sign = new WarpSign(loader, signId);
				// Flagged signs never enter the map. If their block is still a sign, it is redrawn
				// as invalid before the sign is removed.
				if (sign.queueDelete) {
					removalSigns.add(sign);

					Location location = sign.getSignLocation();
					if (location != null) {
						BlockState state = location.getBlock().getState();
						if (state instanceof Sign) {
							sign.updateInvalid((Sign) state);
						}
					}
					continue;
				}
				signMap.put(sign.convertLocation(), sign);
				Log.SUCCESS.log("Bound a sign to '%s' (-ID) successfully.", String.valueOf(bindWarpId));
			} catch (Exception e) { e.printStackTrace(); }
		}
		List<WarpSign> signUpdatesDelayed = new ArrayList<>();

		// Walks the whole shared map, including any entries that were present before initialize
		// ran.
		for (String conv : loader.getSignMap().keySet()) {
			WarpSign sign = signMap.get(conv);
			Location signLocation = sign.getSignLocation();
			// A sign without a location is skipped. It stays in the map and is neither refreshed
			// nor removed.
			if (signLocation == null || signLocation.getBlock() == null) {
				continue;
			}
			BlockState blockState = signLocation.getBlock().getState();
			if (!(blockState instanceof Sign)) {
				removalSigns.add(sign);
				continue;
			}
			signUpdatesDelayed.add(sign);
			sign.updateCredits((Sign) blockState);
		}

		// Removal waits until both loops have finished iterating.
		removalSigns.forEach(sign -> sign.remove());

		// Update the remaining signs again after 100 ticks
		Bukkit.getScheduler().runTaskLater(Main.instance, () -> signUpdatesDelayed.forEach((sign -> {
			// The block is cast to Sign without a check, so it must still be a sign when this task
			// runs.
			Location signLocation = sign.getSignLocation();
			if (signLocation != null) {
				BlockState blockState = signLocation.getBlock().getState();
				sign.update((Sign) blockState);
			}
		})), 100L);
	}

	private boolean hasSigns() {
		FileConfiguration signConfig = loader.getSignConfig();
		return signConfig.contains("signs") && signConfig.contains("current-signs");
	}

	/**
	 * The key is the string produced by WarpSign.convertLocation.
	 */
	public boolean hasSign(String convert) {
		Map<String, WarpSign> signMap = loader.getSignMap();
		return signMap.containsKey(convert);
	}

	public boolean hasSign(int id) { return false; }

	public void disable() {

	}
}
