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
		String compromised = String.valueOf(messageContent);
		if (placeholders != null) {
			for (Placeholder placeholder : placeholders) {
				compromised = compromised.replace(placeholder.getKey(), placeholder.getContent());
			}
		}
		return compromised;
	}

	public String getMessageReplaced(LanguageLoader extend, Player inp, Placeholder... placeholders) { return new PrePlaceholder(extend, getMessageReplaced(placeholders)).replace(inp).getMessage(); }

	public String getMessageId() { return messageId; }

	public String getMessageContent() { return messageContent; }

}
