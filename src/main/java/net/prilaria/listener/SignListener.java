/*
 * Connects warp signs to player actions in the world. Writing "[warp]" or "[warpz]" on the first
 * line and an existing warp name on the second creates and saves a WarpSign. Breaking a registered
 * sign removes it when permissions allow, and right-clicking one runs the warp command for its
 * target. Every handler finds a sign by the same "x:y:z" key that WarpSign.convertLocation uses
 * for the sign map.
 */
package net.prilaria.listener;

import java.util.Map;

import net.prilaria.Main;
import net.prilaria.Warpz;
import net.prilaria.core.base.message.Language;
import net.prilaria.core.base.message.PlaceholderCraft;
import net.prilaria.core.sign.WarpSign;
import net.prilaria.core.warp.Warp;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignListener implements Listener {

    /**
     * LOWEST priority makes this handler run before handlers of higher priority, so they already
     * see the cancel for players without permission.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        Warpz loader = Warpz.instance;
        Block block = event.getBlock();
        if (block.getState() instanceof Sign) {
            Location blockLocation = block.getLocation();
            // Same key form as WarpSign.convertLocation; a block at 10, 64, -3 becomes "10:64:-3".
            String convert = blockLocation.getBlockX() + ":" + blockLocation.getBlockY() + ":" + blockLocation.getBlockZ();
            if (loader.signLoader.hasSign(convert)) {
                // Breaking needs warpz.sign.break plus either the create or the remove permission;
                // a player without them has the break cancelled and the sign stays.
                if ((player.hasPermission("warpz.sign.create") || player.hasPermission("warpz.sign.remove")) && player.hasPermission("warpz.sign.break")) {
                    Map<String, WarpSign> signMap = loader.getSignMap();
                    WarpSign sign = signMap.get(convert);
                    // remove deletes the configuration entry and the map entry, and the event
                    // still breaks the block itself.
                    sign.remove();
                } else {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onClickSign(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Warpz loader = Warpz.instance;
        Block block = event.getClickedBlock();
        // RIGHT_CLICK_AIR comes with no clicked block, so the null check below leaves only
        // right-clicks on a block to act.
        if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            if (block != null) {
                if (block.getState() instanceof Sign) {
                    Location blockLocation = block.getLocation();
                    String convert = blockLocation.getBlockX() + ":" + blockLocation.getBlockY() + ":" + blockLocation.getBlockZ();
                    if (loader.signLoader.hasSign(convert)) {
                        Map<String, WarpSign> signMap = loader.getSignMap();
                        WarpSign sign = signMap.get(convert);
                        // The player runs the warp command with the target's main name, so travel
                        // goes through the same command as typing it.
                        player.performCommand("warp "+sign.getTargetWarp().getWarpNames().getName());
                    }
                }
            }
        }
    }

    @EventHandler
    public void onCreateSign(SignChangeEvent event) {
        Player player = event.getPlayer();
        Warpz loader = Warpz.instance;
        Block block = event.getBlock();
        Language mainLanguage = Main.languageLoader.getMainLanguage();
        if(player.hasPermission("warpz.publicsign.create")) {
            String[] lines = event.getLines();
            if(lines.length > 1 && lines[0] != null && lines[1] != null) {
                String firstLine = lines[0];
                String secondLine = lines[1];
                if(firstLine.equalsIgnoreCase("[warp]") || firstLine.equalsIgnoreCase("[warpz]")) {
                    // An empty second line leaves the sign as plain text, with no message.
                    if(!secondLine.isEmpty()) {
                        if(loader.warpLoader.isWarpExisting(secondLine)) {
                            Warp warp = loader.warpLoader.getWarp(secondLine);
                            // The new sign starts at id -1, so save gives it the next id from
                            // "current-signs".
                            WarpSign warpSign = new WarpSign(Warpz.instance);
                            warpSign.save(warp.getWarpId(), event.getBlock().getLocation());
                            // The layout is written 10 ticks later, because the text from this
                            // event is applied to the block after the handlers run and would
                            // replace it; the instanceof check skips the update if the block is no
                            // longer a sign by then.
                            Bukkit.getScheduler().runTaskLater(Main.instance, () -> {
                                if(block.getState() instanceof Sign) {
                                    warpSign.update((Sign) block.getState());
                                }
                            }, 10L);
                            player.sendMessage(mainLanguage.getMessage("public-warp-sign-create").getMessageReplaced(Main.languageLoader,
                                    player, new PlaceholderCraft(Main.languageLoader)
                                            .add("warp", warp.getWarpNames().getName())
                                            .add("warp-id", warp.getWarpId()+"")
                                            .prefix(Warpz.instance.getPrefix())
                                            .craft()));
                        } else {
                            // An unknown warp name cancels the text change and shows smoke, and in
                            // creative mode the block is also set to air.
                            event.setCancelled(true);
                            block.getWorld().playEffect(block.getLocation(), Effect.SMOKE, 10);
                            if(player.getGameMode().equals(GameMode.CREATIVE)) block.setType(Material.AIR);
                            player.sendMessage(mainLanguage.getMessage("public-warp-missing").getMessageReplaced(Main.languageLoader,
                                    player, new PlaceholderCraft(Main.languageLoader)
                                            .add("warp", secondLine)
                                            .prefix(Warpz.instance.getPrefix())
                                            .craft()));
                        }
                    }
                }
            }
        }
    }
}
