// Stand-in for Bukkit's Sound (not served here): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND,
    BLOCK_WOODEN_BUTTON_CLICK_ON,
    ENTITY_PLAYER_LEVELUP
}
