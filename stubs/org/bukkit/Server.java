// Stand-in for a Bukkit server (not served here): one world, the joined players, the plug-in that
// plugin.yml names, its commands, listeners and tasks. All it shows goes to one output, colour codes left out.
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final Consumer<String> out;
    private final World world = new World("world");
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = message -> print("[console] " + message);
    private JavaPlugin plugin;

    public Server(Consumer<String> out) {
        this.out = out;
        // Each new server replaces the one that Bukkit returns, whereas Bukkit's own setServer
        // throws once a server has been set.
        Bukkit.setServer(this);
    }

    /** Loads the plug-in named by plugin.yml anew, registers its commands and enables it. */
    public void enablePlugin() {
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            PluginDescriptionFile description = new PluginDescriptionFile(in);
            plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(this, description);
            description.getCommands().forEach((name, aliases) -> {
                PluginCommand command = new PluginCommand(name);
                commands.put(name, command);
                aliases.forEach(alias -> commands.put(alias, command));
            });
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the plug-in", e);
        }
        plugin.onEnable();
    }

    public void disablePlugin() {
        plugin.onDisable();
        pluginManager.unregisterAll();
        scheduler.cancelTasks();
        commands.clear();
    }

    public void print(String line) {
        out.accept(line.replaceAll("§.", ""));
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(world, 0.5, 64, 0.5));
        players.put(name, player);
        print("[server] " + name + " joined at " + player.getLocation());
        return player;
    }

    /**
     * An unknown name throws here, whereas Bukkit's getPlayer returns null.
     */
    public Player getPlayer(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    /** Runs a command line, with or without its slash, as the given sender typed it. */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What the command's completer offers for a partly typed line (its last word may be empty). */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void tick() {
        scheduler.tick();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
