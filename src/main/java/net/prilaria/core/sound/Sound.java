/*
 * Maps the plug-in's sound names to Bukkit sounds; playSound returns the Bukkit constant and plays
 * nothing.
 */
package net.prilaria.core.sound;

public enum Sound {

	ANVIL_LAND(org.bukkit.Sound.BLOCK_ANVIL_LAND),
	WOOD_CLICK(org.bukkit.Sound.BLOCK_WOODEN_BUTTON_CLICK_ON),
	LEVEL_UP(org.bukkit.Sound.ENTITY_PLAYER_LEVELUP);

	private final org.bukkit.Sound sound;

	Sound(org.bukkit.Sound sound) { this.sound = sound; }

	public org.bukkit.Sound playSound() { return sound; }
}
