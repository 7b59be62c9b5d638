package net.prilaria.core.base.message;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Keeps a working copy that each rehold rewrites, plus the untouched original for renew.
 */
public class PrePlaceholder {

	private String message;
	private final String originalMessage;
	private LanguageLoader loader;

	/**
	 * Prepare a message to apply placeholders.
	 *
	 * @param message The message string
	 */
	public PrePlaceholder(LanguageLoader loader, String message) {
		this.loader = loader;

		this.message = message;
		this.originalMessage = message;
	}

	/**
	 * Get the prepared message.
	 *
	 * @return prepared message.
	 */
	public String getMessage() { return message; }

	/**
	 * Get the original message.
	 *
	 * @return original message.
	 */
	public String getOriginalMessage() { return originalMessage; }

	/**
	 * Revert the prepared message to the original one.
	 *
	 * @return itself
	 */
	public PrePlaceholder renew() {
		message = originalMessage;
		return this;
	}

	/**
	 * Apply all Player placeholders.
	 *
	 * @param player
	 *
	 * @return itself
	 */
	public PrePlaceholder replace(Player player) {
		// "%player%" cannot match inside "%player_display%", because the close mark must follow
		// "player" directly. A null tab-list or custom name is inserted as "null". Health and exp
		// come out as decimals, for example "20.0".
		return rehold("player", player.getName()).rehold("player_display", player.getDisplayName()).rehold("player_exp", String.valueOf(player.getExp())).rehold("player_health", String.valueOf(player.getHealth())).rehold("player_food", String.valueOf(player.getFoodLevel())).rehold("player_tablist", String.valueOf(player.getPlayerListName())).rehold("player_custom", String.valueOf(player.getCustomName()));
	}

	/**
	 * Apply all LivingEntity placeholders.
	 *
	 * @param entity living entity
	 *
	 * @return itself
	 */
	public PrePlaceholder replace(LivingEntity entity) {
		// A null custom name is inserted as "null".
		return rehold("entity_name", entity.getName()).rehold("entity_health", String.valueOf(entity.getHealth())).rehold("entity_custom", String.valueOf(entity.getCustomName()));
	}

	/**
	 * Apply a placeholder to the current message stored in this class.
	 *
	 * @param key   Placeholder key
	 * @param value Placeholder value
	 *
	 * @return itself
	 */
	public PrePlaceholder rehold(String key, String value) {
		// Replaces every literal occurrence. The value must not be null, because String.replace
		// throws on null.
		message = message.replace(loader.getOpenMark() + key + loader.getCloseMark(), value);
		return this;
	}
}
