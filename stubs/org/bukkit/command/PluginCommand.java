// Stand-in for Bukkit's PluginCommand (not served here): a plugin.yml command and its handlers.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /**
     * Calls the executor directly, without Bukkit's permission check or the usage message on
     * false.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        List<String> offered = completer == null ? null : completer.onTabComplete(sender, this, label, args);
        return offered == null ? List.of() : offered;
    }
}
