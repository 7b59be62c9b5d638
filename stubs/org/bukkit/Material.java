// Stand-in for Bukkit's Material (not served here): the stand-in world holds air and signs.
package org.bukkit;

public enum Material {
    AIR,
    SIGN
}
