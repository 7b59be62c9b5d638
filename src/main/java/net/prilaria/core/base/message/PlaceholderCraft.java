/*
 * Builder that collects Placeholder objects for one loader in insertion order. add and prefix
 * return the builder for chaining, and craft turns the list into the varargs array that
 * Message.getMessageReplaced takes.
 */
package net.prilaria.core.base.message;

import java.util.ArrayList;
import java.util.List;

public class PlaceholderCraft {

	private LanguageLoader languageLoader;
	private List<Placeholder> placeholder;

	public PlaceholderCraft(LanguageLoader languageLoader) {
		this.languageLoader = languageLoader;
		this.placeholder = new ArrayList<>();
	}

	public PlaceholderCraft add(String key, String value) {
		placeholder.add(new Placeholder(languageLoader, key, value));
		return this;
	}

	public PlaceholderCraft prefix(String value) {
		placeholder.add(new Placeholder(languageLoader, "prefix", value));
		return this;
	}

	/**
	 * Returns a new array, so placeholders added afterwards do not change arrays already handed
	 * out.
	 */
	public Placeholder[] craft() { return placeholder.toArray(new Placeholder[placeholder.size()]); }

	public LanguageLoader getLanguageLoader() { return languageLoader; }
}
