// Stand-in for Bukkit's API (not served here): static access to the one stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    /**
     * Replaces any earlier server, unlike Bukkit, which refuses a second.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
