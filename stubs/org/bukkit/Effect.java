// Stand-in for Bukkit's Effect (not served here): the effects the plug-in plays.
package org.bukkit;

public enum Effect {
    SMOKE
}
