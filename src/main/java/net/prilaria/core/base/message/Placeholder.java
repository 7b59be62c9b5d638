/*
 * Pairs a full search token with its replacement text. The token is the raw name wrapped in the
 * loader's marks, so with "%,%" the name "prefix" becomes "%prefix%".
 */
package net.prilaria.core.base.message;

public class Placeholder {

	private String key;
	private String content;
	private LanguageLoader languageLoader;

	public Placeholder(LanguageLoader languageLoader, String raw, String content) {
		this.key = languageLoader.getOpenMark() + raw + languageLoader.getCloseMark();
		this.languageLoader = languageLoader;
		this.content = content;
	}

	public String getKey() { return key; }

	public String getContent() { return content; }

}
