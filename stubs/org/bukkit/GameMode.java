// Stand-in for Bukkit's GameMode (not served here).
package org.bukkit;

public enum GameMode {
    SURVIVAL,
    CREATIVE
}
