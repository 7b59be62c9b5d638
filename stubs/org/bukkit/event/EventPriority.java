// Stand-in for Bukkit's EventPriority (not served here): handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
    LOWEST,
    NORMAL
}
