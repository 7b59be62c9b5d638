/*
 * Cancels a pending warp countdown when its player dies, teleports or moves, as long as the
 * movement cooldown setting is above zero. Each pending countdown is a BukkitRunnable kept in the
 * Warpz cooldown map under the player's UUID; removePlayerFromQueue cancels that task, removes the
 * map entry, plays a sound if enabled, and sends the "warp-cancelled" message.
 */
package net.prilaria.listener;

import java.util.Map;
import java.util.UUID;

import net.prilaria.Main;
import net.prilaria.Warpz;
import net.prilaria.core.base.message.PlaceholderCraft;
import net.prilaria.core.config.MainConfig;
import net.prilaria.core.sound.Sound;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class MoveListener implements Listener {

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        UUID uuid = player.getUniqueId();
        Map<UUID, BukkitRunnable> runnableMap = Warpz.instance.getWarpCooldownQueue();
        boolean enabledCooldown = MainConfig.warpMovementCooldown > 0;
        boolean isInQueue = runnableMap.containsKey(uuid);
        if (enabledCooldown) {
            if (isInQueue) {
                removePlayerFromQueue(player, runnableMap);
            }
        }
    }

    @EventHandler
    public void onTp(PlayerTeleportEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        Map<UUID, BukkitRunnable> runnableMap = Warpz.instance.getWarpCooldownQueue();
        boolean enabledCooldown = MainConfig.warpMovementCooldown > 0;
        boolean isInQueue = runnableMap.containsKey(uuid);
        if (enabledCooldown) {
            if (isInQueue) {
                removePlayerFromQueue(player, runnableMap);
            }
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if(event.getTo() == null) return;
        // Both ends are cloned, so the pitch and yaw changes below leave the event's own locations
        // untouched.
        Location to = event.getTo().clone();
        Location from = event.getFrom().clone();

        to.setPitch(from.getPitch());
        to.setYaw(from.getYaw());

        UUID uuid = player.getUniqueId();
        Map<UUID, BukkitRunnable> runnableMap = Warpz.instance.getWarpCooldownQueue();
        boolean enabledCooldown = MainConfig.warpMovementCooldown > 0;
        boolean isInQueue = runnableMap.containsKey(uuid);
        if (enabledCooldown) {
            if (isInQueue) {
                double distance = to.distance(from);
                // Example: a step of 0.03 blocks keeps the countdown and a step of 0.1 blocks
                // cancels it; Location.distance compares only coordinates, so turning the head
                // alone gives 0.
                if (distance > 0.05) {
                    removePlayerFromQueue(player, runnableMap);
                }
            }
        }
    }

    /**
     * Callers first check that the map holds the player, because get(uuid).cancel() needs an
     * existing entry.
     */
    public void removePlayerFromQueue(Player player, Map<UUID, BukkitRunnable> runnableMap) {
        UUID uuid = player.getUniqueId();
        if (MainConfig.warpCooldownSounds) {
            player.playSound(player.getLocation(), Sound.ANVIL_LAND.playSound(), 1.0f, 1.0f);
        }
        runnableMap.get(uuid).cancel();
        runnableMap.remove(uuid);
        // The message fills in the configured cooldown length as "duration", along with the plugin
        // prefix.
        player.sendMessage(Main.languageLoader.getMainLanguage().getMessage("warp-cancelled").getMessageReplaced(Main.languageLoader,
                player, new PlaceholderCraft(Main.languageLoader)
                        .add("duration", "" + MainConfig.warpMovementCooldown)
                        .prefix(Warpz.instance.getPrefix())
                        .craft()));
    }

}
