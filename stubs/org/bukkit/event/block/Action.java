// Stand-in for Bukkit's Action (not served here): how a player uses a block.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK,
    RIGHT_CLICK_AIR
}
