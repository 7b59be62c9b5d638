/*
 * Holds one message text by id and fills in placeholders. The first variant replaces each given
 * Placeholder key literally, in order. The second variant then also applies the player
 * placeholders through PrePlaceholder.
 */
package net.prilaria.core.base.message;

import org.bukkit.entity.Player;

public class Message {

	private String messageId;
	private final String messageContent;

	public Message(String messageId, String messageContent) {
		this.messageId = messageId;
		this.messageContent = messageContent;
	}

	public String getMessageReplaced(Placeholder... placeholders) {
		// If the content is null, this gives the text "null" instead of failing.
		String replaced = String.valueOf(messageContent);
		if (placeholders != null) {
			for (Placeholder placeholder : placeholders) {
				// Each replacement works on the already-replaced text, so a value that contains a
				// later key is replaced again.
				replaced = replaced.replace(placeholder.getKey(), placeholder.getContent());
			}
		}
		return replaced;
	}

	public String getMessageReplaced(LanguageLoader languageLoader, Player player, Placeholder... placeholders) { return new PrePlaceholder(languageLoader, getMessageReplaced(placeholders)).replace(player).getMessage(); }

	public String getMessageId() { return messageId; }

	public String getMessageContent() { return messageContent; }

}
