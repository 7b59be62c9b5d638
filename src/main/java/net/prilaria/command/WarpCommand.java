/*
 * Implements the player-facing warp command and its tab completion on the server's command API.
 * onCommand chooses by argument count: two or more arguments select a subcommand that creates or
 * deletes personal or public warps, one argument lists warps, prints help or teleports, and none
 * prints a syntax hint. All warp lookups and changes go through the plugin instance's WarpLoader
 * and the Warp objects it returns. Every reply is a language message filled through
 * PlaceholderCraft with the plugin prefix. Delayed teleports run as a repeating scheduler task
 * recorded in the plugin's shared cooldown map, keyed by player UUID, so a player can have only
 * one pending warp at a time.
 */
package net.prilaria.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.prilaria.Main;
import net.prilaria.Warpz;
import net.prilaria.core.base.message.Language;
import net.prilaria.core.base.message.PlaceholderCraft;
import net.prilaria.core.config.MainConfig;
import net.prilaria.core.processing.WarpLoader;
import net.prilaria.core.sound.Sound;
import net.prilaria.core.warp.Warp;
import net.prilaria.core.warp.WarpAlias;
import net.prilaria.log.Log;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One object serves as both executor and tab completer; it keeps no fields of its own, so all
 * state it reads lives in the plugin instance, its WarpLoader and MainConfig.
 */
public class WarpCommand implements CommandExecutor, TabCompleter {
    
    /**
     * Offers warp names only while the first argument is being typed: the sender's personal warp
     * names, then all public warp names, without filtering by what has been typed so far; every
     * other case returns null.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        
        // Completion needs a player UUID for the personal lookup, so other senders get null.
        if(sender instanceof Player) {
            
            Player player = (Player) sender;
            // getName gives the registered command name rather than the alias the player typed, so
            // this check matches the warp and warpz registrations under any alias.
            String commandInput = command.getName();
            
            // -------------------------------------------------------- *
            // If command equals /warp
            // -------------------------------------------------------- *
            if(commandInput.equalsIgnoreCase("warp") || commandInput.equalsIgnoreCase("warpz")) {
    
                // -------------------------------------------------------- *
                // If arguments are within tab limit (1)
                // -------------------------------------------------------- *
                if(args.length <= 1) {
    
                    // args.length is 0 or 1 here, so the first word is still being completed;
                    // later positions fall through to null.
                    List<String> completionList = new ArrayList<>();
                    WarpLoader warpLoader = Warpz.instance.warpLoader;

                    // Personal names are added before public ones, and nothing removes duplicates,
                    // so a name present in both lists is suggested twice.
                    List<Warp> privateWarps = warpLoader.getPrivateWarps(player.getUniqueId());
                    List<Warp> publicWarps = warpLoader.getPublicWarps();

                    privateWarps.forEach(warp -> completionList.add(warp.getWarpNames().getName()));
                    publicWarps.forEach(warp -> completionList.add(warp.getWarpNames().getName()));
                    
                    return completionList;
                }
            }
        }
        
        // Returning null lets the server use its default completion, which suggests online player
        // names.
        return null;
    }
    
    /**
     * The arguments exclude the label, so /warp set home gives args [set, home]. Every path,
     * successful or not, returns false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String entered, String[] args) {
        
        // The plugin instance and the main language are read once and reused for every reply in
        // this call.
        Warpz loader = Warpz.instance;
        Language mainLanguage = Main.languageLoader.getMainLanguage();
        
        // Only players reach the warp features; any other sender only causes a version line in the
        // log.
        if(sender instanceof Player) {
            
            Player player = (Player) sender;
            
            // -------------------------------------------------------- *
            // args = could be more than 1
            // -------------------------------------------------------- *
            if(args.length > 1) {
                
                // The first argument is lowercased for matching, so SET and set behave alike,
                // while the second argument keeps its case when passed to the loader.
                switch(args[0].toLowerCase()) {
                    
                    // Creates or moves a personal warp at the player's current location; needs
                    // warpz.personal.set and personal warps enabled in MainConfig.
                    case "set":
                        if(player.hasPermission("warpz.personal.set")) {
                            
                            if(MainConfig.enablePersonalWarps) {
    
                                // The outer branch only guarantees two or more arguments, so /warp
                                // set a b fails this check and gets the wrong-syntax reply.
                                if(args.length == 2) {
    
                                    final String targetWarpName = args[1];
                                    
                                    // help and list are reserved because the one-argument branch
                                    // tests for them before trying a teleport, so a warp with
                                    // either name, in any case, could never be reached by /warp
                                    // <name>.
                                    if(targetWarpName.equalsIgnoreCase("help") || targetWarpName.equalsIgnoreCase("list")) {
                                        player.sendMessage(mainLanguage.getMessage("warp-invalid").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", targetWarpName).prefix(Warpz.instance.getPrefix()).craft()));
                                        // break leaves the switch and falls through to the return
                                        // false at the end of the method.
                                        break;
                                    }
    
                                    // A public warp with the same name blocks the personal one;
                                    // the teleport lookup tries public warps first and would hide
                                    // it anyway.
                                    Warp check = loader.warpLoader.getPublicWarp(targetWarpName);
    
                                    if(check == null) {
                                        
                                        // An existing personal warp of that name is reused, so
                                        // running /warp set home twice moves the same warp to the
                                        // new spot instead of creating a second one.
                                        check = loader.warpLoader.getPrivateWarp(player.getUniqueId(), targetWarpName);
                                        
                                        if(check == null) check = new Warp();
    
                                        // Location, name and owner are saved on the same Warp
                                        // object in this order; the name is stored as a new
                                        // WarpAlias with an empty alias list.
                                        check.saveWarp(loader, player.getLocation());
                                        check.saveNames(loader, new WarpAlias(targetWarpName, new ArrayList<>()));
                                        check.saveAsPrivate(loader, player.getUniqueId()); //adding it as a personal
    
                                        // The reply reads the name back from the Warp and includes
                                        // its numeric id, the value that removetarget takes as its
                                        // argument.
                                        player.sendMessage(mainLanguage.getMessage("personal-warp-created").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", check.getWarpNames().getName()).add("warp-id", check.getWarpId() + "").prefix(Warpz.instance.getPrefix()).craft()));
                                    }
                                    else {
                                        player.sendMessage(mainLanguage.getMessage("public-warp-already-existing").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", targetWarpName).prefix(Warpz.instance.getPrefix()).craft()));
                                    }
                                }
                                else {
                                    player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp set <Name>").prefix(Warpz.instance.getPrefix()).craft()));
                                }
                            }
                            else {
                                player.sendMessage(mainLanguage.getMessage("feature-disabled").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).prefix(Warpz.instance.getPrefix()).craft()));
                                // A disabled feature returns at once instead of breaking; the
                                // caller sees the same false either way.
                                return false;
                            }
                        }
                        else player.sendMessage(mainLanguage.getMessage("no-permission").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("permission", "warpz.personal.set").prefix(Warpz.instance.getPrefix()).craft()));
                        
                        break;
                        
                    // Deletes one of the sender's own personal warps by name; only the private
                    // lookup is used, so a public warp of that name is reported missing here.
                    case "remove":
                        if(player.hasPermission("warpz.personal.remove")) {
                            
                            if(MainConfig.enablePersonalWarps) {
                                
                                if(args.length == 2) {
    
                                    final String targetWarpName = args[1];
                                    
                                    Warp check = loader.warpLoader.getPrivateWarp(player.getUniqueId(), targetWarpName);

                                    if(check != null) {
                                        
                                        // The id is captured before deleteWarp runs so the message
                                        // carries it as it was before deletion; the name is read
                                        // from the same object afterwards.
                                        int id = check.getWarpId();
                                        check.deleteWarp(loader);
    
                                        player.sendMessage(mainLanguage.getMessage("personal-warp-removed").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", check.getWarpNames().getName()).add("warp-id", id + "").prefix(Warpz.instance.getPrefix()).craft()));
                                    }
                                    else {
                                        player.sendMessage(mainLanguage.getMessage("personal-warp-missing").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", targetWarpName).prefix(Warpz.instance.getPrefix()).craft()));
                                    }
                                }
                                else {
                                    player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp remove <Name>").prefix(Warpz.instance.getPrefix()).craft()));
                                }
                            }
                            else {
                                player.sendMessage(mainLanguage.getMessage("feature-disabled").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).prefix(Warpz.instance.getPrefix()).craft()));
                                return false;
                            }
                        }
                        else player.sendMessage(mainLanguage.getMessage("no-permission").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("permission", "warpz.personal.remove").prefix(Warpz.instance.getPrefix()).craft()));
                        
                        break;
    
                    // Deletes a warp by numeric id; the lookup is not limited to the sender's own
                    // warps and does not check whether personal warps are enabled, only the
                    // warpz.target.remove permission.
                    case "removetarget":
                        if(player.hasPermission("warpz.target.remove")) {
                            
                            if(args.length == 2) {
                                
                                final String targetWarpId = args[1];
                                
                                try {
                                    
                                    // For example "12" parses to 12, while "abc" or "1.5" throws
                                    // NumberFormatException and lands in the catch below.
                                    final int warpId = Integer.parseInt(targetWarpId);
                                    
                                    Warp check = loader.warpLoader.getWarp(warpId);
    
                                    if(check != null) {
    
                                        int id = check.getWarpId();
                                        check.deleteWarp(loader);
    
                                        player.sendMessage(mainLanguage.getMessage("warp-removed").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", check.getWarpNames().getName()).add("warp-id", id + "").prefix(Warpz.instance.getPrefix()).craft()));
                                    }
                                    else {
                                        player.sendMessage(mainLanguage.getMessage("warp-existing-error").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", targetWarpId).prefix(Warpz.instance.getPrefix()).craft()));
                                    }
                                }
                                catch(Exception ex) {
                                    // The catch takes any exception raised in the try block, not
                                    // only a failed parse, and answers with invalid-value quoting
                                    // the raw argument; /warp removetarget abc replies with val
                                    // set to abc.
                                    player.sendMessage(mainLanguage.getMessage("invalid-value").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("val", targetWarpId).prefix(Warpz.instance.getPrefix()).craft()));
                                    return false;
                                }
                            }
                            else {
                                player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp removetarget <WarpId>").prefix(Warpz.instance.getPrefix()).craft()));
                            }
                        }
                        else player.sendMessage(mainLanguage.getMessage("no-permission").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("permission", "warpz.target.remove").prefix(Warpz.instance.getPrefix()).craft()));
                        
                        break;
                        
                    // setpublic and addpublic share one body that creates or moves a public warp
                    // at the player's location; needs warpz.warp.set and does not depend on the
                    // personal-warp setting.
                    case "setpublic":
                    case "addpublic":
                        if(player.hasPermission("warpz.warp.set")) {
                            
                            if(args.length == 2) {
                                
                                final String name = args[1];
                                
                                // Same reservation of help and list as in set, for the same
                                // reason: the one-argument branch would catch those words before
                                // any teleport lookup.
                                if(name.equalsIgnoreCase("help") || name.equalsIgnoreCase("list")) {
                                    player.sendMessage(mainLanguage.getMessage("warp-invalid").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", name).prefix(Warpz.instance.getPrefix()).craft()));
                                    break;
                                }
                                // The general name lookup is used instead of the public one; when
                                // it returns a personal warp the command refuses below rather than
                                // turning that warp into a public one.
                                Warp check = loader.warpLoader.getWarp(name);

                                if(check == null) {

                                    // No match creates a new Warp; an existing public warp of that
                                    // name is updated in place, so its location moves to where the
                                    // player stands.
                                    check = new Warp();
                                }

                                if(check.isPrivateWarp()) {
                                    player.sendMessage(mainLanguage.getMessage("personal-warp-already-existing").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", check.getWarpNames().getName()).add("warp-id", check.getWarpId() + "").prefix(Warpz.instance.getPrefix()).craft()));
                                    // Refusal returns immediately, before anything is saved on the
                                    // found warp.
                                    return false;
                                }

                                // Unlike set, no owner UUID is saved here, only location and name.
                                check.saveWarp(loader, player.getLocation());
                                check.saveNames(loader, new WarpAlias(name, new ArrayList<>()));
                                
                                // The created message reports the name and id read back from the
                                // saved Warp.
                                player.sendMessage(mainLanguage.getMessage("public-warp-created").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", check.getWarpNames().getName()).add("warp-id", "" + check.getWarpId()).prefix(Warpz.instance.getPrefix()).craft()));
                            }
                            else {
                                player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp setpublic <Name>").prefix(Warpz.instance.getPrefix()).craft()));
                            }
                        }
                        else player.sendMessage(mainLanguage.getMessage("no-permission").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("permission", "warpz.warp.set").prefix(Warpz.instance.getPrefix()).craft()));
                        
                        break;
                        
                    // Four spellings share one body; the wrong-syntax hint below shows only the
                    // rempublic form.
                    case "removepublic":
                    case "deletepublic":
                    case "delpublic":
                    case "rempublic":
                        if(player.hasPermission("warpz.warp.remove")) {
                            
                            if(args.length == 2) {
                                
                                final String name = args[1];
                                
                                // Public-only lookup, so a personal warp of the same name is
                                // reported as missing rather than deleted.
                                Warp check = loader.warpLoader.getPublicWarp(name);
                                
                                if(check != null) {
                                    
                                    // As in the other removals, the id is read before deleteWarp
                                    // so the reply can include it.
                                    int id = check.getWarpId();
                                    check.deleteWarp(loader);
                                    
                                    player.sendMessage(mainLanguage.getMessage("public-warp-removed").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", check.getWarpNames().getName()).add("warp-id", id + "").prefix(Warpz.instance.getPrefix()).craft()));
                                }
                                else {
                                    player.sendMessage(mainLanguage.getMessage("public-warp-missing").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", name).prefix(Warpz.instance.getPrefix()).craft()));
                                }
                            }
                            else {
                                player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp rempublic <Name>").prefix(Warpz.instance.getPrefix()).craft()));
                            }
                        }
                        else player.sendMessage(mainLanguage.getMessage("no-permission").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("permission", "warpz.warp.remove").prefix(Warpz.instance.getPrefix()).craft()));
                        
                        break;
                        
                    // An unknown first word with two or more arguments gets the wrong-syntax reply
                    // pointing at /warp help.
                    default:
                        player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp help").prefix(Warpz.instance.getPrefix()).craft()));
                        break;
                }
            }
            // -------------------------------------------------------- *
            // One argument (/warpz (x))
            // -------------------------------------------------------- *
            else if(args.length == 1) {
                
                // Branch order matters: without warpz.warp.list, "list" falls through to the
                // teleport branch and is looked up as a warp name; without warpz.help, "help" is
                // excluded from the teleport branch too and ends in the no-permission reply naming
                // warpz.warp.proceed.
                String prefix = Warpz.instance.getPrefix();
                
                if(player.hasPermission("warpz.warp.list") && args[0].equalsIgnoreCase("list")) {
                    
                    // Both lists are fetched up front because the empty-check at the end of this
                    // branch needs them both.
                    List<Warp> publicWarps = Warpz.instance.warpLoader.getPublicWarps();
                    List<Warp> personalWarps = Warpz.instance.warpLoader.getPrivateWarps(player.getUniqueId());

                    // The personal section is printed only when the player has personal warps and
                    // the feature is enabled.
                    if(!personalWarps.isEmpty() && MainConfig.enablePersonalWarps) {

                        player.sendMessage(prefix + "§fList of personal warps:");
    
                        for(int j = 0; j < personalWarps.size(); j++) {
        
                            Warp loopWarp = personalWarps.get(j);
        
                            // Each entry is a clickable chat component: clicking runs /warp
                            // <name>, which re-enters the one-argument teleport branch, and
                            // hovering shows that command.
                            TextComponent textComponent = new TextComponent();
        
                            textComponent.setText(prefix + "§7- §f" + loopWarp.getWarpNames().getName());
        
                            textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/warp " + loopWarp.getWarpNames().getName()));
        
                            textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("click for §b/warp " + loopWarp.getWarpNames().getName()).create()));
        
                            // Components go through player.spigot() because plain sendMessage only
                            // takes strings and would drop the click and hover events.
                            player.spigot().sendMessage(textComponent);
                        }

                        // A line holding only the prefix separates the two sections, printed only
                        // when the public section follows.
                        if(!publicWarps.isEmpty()) player.sendMessage(prefix);
                    }

                    if(!publicWarps.isEmpty()) {
                        
                        player.sendMessage(prefix + "§fList of public warps:");
                        
                        for(int j = 0; j < publicWarps.size(); j++) {
        
                            Warp loopWarp = publicWarps.get(j);
        
                            TextComponent textComponent = new TextComponent();
        
                            textComponent.setText(prefix + "§7- §f" + loopWarp.getWarpNames().getName());
        
                            textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/warp " + loopWarp.getWarpNames().getName()));
        
                            textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("click for §b/warp " + loopWarp.getWarpNames().getName()).create()));
        
                            player.spigot().sendMessage(textComponent);
                        }
                    }

                    // The no-warps message appears only when both lists are empty.
                    if(publicWarps.isEmpty() && personalWarps.isEmpty()) player.sendMessage(prefix + "§cNo warps existing for you yet.");
                }
                else if(player.hasPermission("warpz.help") && args[0].equalsIgnoreCase("help")) {
                    
                    // Help shows only the lines whose permission the player holds; the
                    // personal-warps header is always shown and gets a disabled marker when the
                    // feature is off.
                    player.sendMessage(prefix + "§fHelp (1/1) of §9Warpz§f by ExampleDev");
                    
                    if(player.hasPermission("warpz.warp.proceed")) player.sendMessage(prefix + "§f/warp <Name> §7teleports you to a warp");
                    
                    if(player.hasPermission("warpz.target.remove")) player.sendMessage(prefix + "§f/warp removetarget <WarpId> §7remove a certain warp");
                    
                    player.sendMessage(prefix + "§8Personal Warps" + (MainConfig.enablePersonalWarps ? "" : " §c(disabled)"));
                    
                    if(player.hasPermission("warpz.personal.set")) player.sendMessage(prefix + "§f/warp set <Name> §7set a personal warp");
                    if(player.hasPermission("warpz.personal.remove")) player.sendMessage(prefix + "§f/warp remove <Name> §7removes a personal warp");
                    
                    player.sendMessage(prefix + "§8Public warps");
                    if(player.hasPermission("warpz.warp.set")) player.sendMessage(prefix + "§f/warp setpublic <Name> §7set a public warp");
                    if(player.hasPermission("warpz.warp.remove")) player.sendMessage(prefix + "§f/warp rempublic <Name> §7remove a public warp");
                    
                    if(player.hasPermission("warpz.warp.list")) player.sendMessage(prefix + "§f/warp list §7list all public warps");
                }
                else if(player.hasPermission("warpz.warp.proceed") && !args[0].equalsIgnoreCase("help")) {

                    // Any other single word is a warp name; public warps are searched first, so a
                    // public warp hides a personal one of the same name, and the private lookup
                    // runs whether or not personal warps are enabled.
                    final String targetWarpName = args[0];
                    Warp finalWarp = loader.warpLoader.getPublicWarp(targetWarpName);

                    if(finalWarp == null) finalWarp = loader.warpLoader.getPrivateWarp(player.getUniqueId(), targetWarpName);
    
                    if(finalWarp != null) {
        
                        // A cooldown of zero or below teleports at once; a positive value N starts
                        // a countdown task.
                        if(MainConfig.warpMovementCooldown > 0) {
        
                            // Shared map owned by the plugin instance; a present key means the
                            // player already has a countdown running, and the task removes that
                            // key just before teleporting.
                            Map<UUID, BukkitRunnable> cooldown = loader.getWarpCooldownQueue();
        
                            // The destination is read once here; the task teleports to this
                            // Location and does not look the warp up again during the countdown.
                            Location warpLocation = finalWarp.getWarpLocation();
        
                            if(!cooldown.containsKey(player.getUniqueId())) {
            
                                BukkitRunnable runnable = new BukkitRunnable() {
                
                                    // ticks counts timer runs, not game ticks; each run is 20 game
                                    // ticks apart, one second at the normal rate.
                                    int ticks = MainConfig.warpMovementCooldown;
                
                                    @Override
                                    public void run() {
                    
                                        // Post-decrement: the test uses the old value and the body
                                        // sees the new one. With N = 5 the runs leave ticks at 4,
                                        // 3, 2, 1, then the fifth finds 1 > 1 false and teleports,
                                        // N - 1 seconds after start since the first run has no
                                        // delay; the decremented value equals the seconds still
                                        // left. With N = 1 the very first run teleports.
                                        if(ticks-- > 1) {
                        
                                            // Announces when 30 or more seconds remain, at 20, 15
                                            // and 10, and at 3 or fewer. With N = 5 that prints 3,
                                            // 2, 1; with N = 60 it prints every second from 59
                                            // down to 30, then 20, 15, 10, 3, 2, 1.
                                            if(ticks >= 30 || ticks == 20 || ticks == 15 || ticks == 10 || ticks <= 3) {
                                                
                                                // remaining is the decremented count and duration
                                                // the configured N, so the first message for N = 60
                                                // reads 59 of 60.
                                                player.sendMessage(mainLanguage.getMessage("warp-waiting").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("remaining", ticks + "").add("duration", MainConfig.warpMovementCooldown + "").prefix(Warpz.instance.getPrefix()).craft()));
                                                
                                                if(MainConfig.warpCooldownSounds) player.playSound(player.getLocation(), Sound.WOOD_CLICK.playSound(), 1F, 1F);
                                            }
                                        }
                                        else {

                                            // The final run plays the level-up sound if enabled,
                                            // removes the map key before teleporting so the player
                                            // can start another warp, and cancels itself to stop
                                            // the timer.
                                            if(MainConfig.warpCooldownSounds) player.playSound(player.getLocation(), Sound.LEVEL_UP.playSound(), 1F, 1F);
                                            
                                            cooldown.remove(player.getUniqueId());
                                            player.teleport(warpLocation);
                                            this.cancel();
                                        }
                                    }
                                };
            
                                // Delay 0 and a period of 20 game ticks, run with the main plugin
                                // instance as owner.
                                runnable.runTaskTimer(Main.instance, 0L, 20L);
                                // The task itself is stored as the value, so the map ties each
                                // waiting player to their running countdown.
                                cooldown.put(player.getUniqueId(), runnable);
            
                                // The start message quotes the configured duration N, while the
                                // teleport happens N - 1 seconds later as traced above.
                                player.sendMessage(mainLanguage.getMessage("warp-cooldown").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("duration", MainConfig.warpMovementCooldown + "").prefix(Warpz.instance.getPrefix()).craft()));
                            }
                            else {
                                // A second /warp while a countdown is running is refused; the
                                // running task keeps its original destination.
                                player.sendMessage(mainLanguage.getMessage("warp-already").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("duration", MainConfig.warpMovementCooldown + "").prefix(Warpz.instance.getPrefix()).craft()));
                            }
                        }
                        else {
                            // No cooldown configured, so the teleport goes straight to the warp's
                            // stored location.
                            player.teleport(finalWarp.getWarpLocation());
                        }
                    }
                    else {
                        // Neither the public nor the private lookup found the name; the reply
                        // quotes the name as typed.
                        player.sendMessage(mainLanguage.getMessage("warp-existing-error").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("warp", targetWarpName).prefix(Warpz.instance.getPrefix()).craft()));
                    }
                }
                else player.sendMessage(mainLanguage.getMessage("no-permission").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("permission", "warpz.warp.proceed").prefix(Warpz.instance.getPrefix()).craft()));
            }
            // -------------------------------------------------------- *
            // No arguments
            // -------------------------------------------------------- *
            else player.sendMessage(mainLanguage.getMessage("wrong-syntax").getMessageReplaced(Main.languageLoader, player, new PlaceholderCraft(Main.languageLoader).add("command", "/warp help").prefix(Warpz.instance.getPrefix()).craft()));
            
        }
        // -------------------------------------------------------- *
        // Send the version
        // -------------------------------------------------------- *
        else Log.INFO.log("Warpz %s by ExampleDev (or ExampleTeam)", Main.instance.getDescription().getVersion());
        
        // Reached after every switch break and every one- or zero-argument path; the method never
        // returns true.
        return false;
    }
}
