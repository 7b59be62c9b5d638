/*
 * Scans a folder for files ending in ".lang.yml", builds and loads a Language for each, and
 * indexes them by file stem. The first one registered becomes the active language unless one is
 * already set. Lookups go by stem first, then by display name. Placeholder delimiters come from
 * one comma-separated string, split into open and close marks that Placeholder and PrePlaceholder
 * wrap around keys.
 */
package net.prilaria.core.base.message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LanguageLoader {

	private File path;
	private Map<String, Language> languageMap = new HashMap<>();
	private String placeholderMark = "%,%";
	private Language activeLanguage;

	public LanguageLoader(File path) { this.path = path; }

	public void load() {
		if (!isFolderExisting()) {
			return;
		}
		File[] files = path.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String fileName = file.getName();
			if (fileName.endsWith(".lang.yml")) {
				// Keeps the text before the first dot, so "en_us.lang.yml" becomes "en_us" but
				// "en.us.lang.yml" becomes "en". A later file with the same stem replaces the
				// earlier one.
				String trueFileName = fileName.split("\\.")[0];

				Language language = new Language(trueFileName, file);
				// The boolean result of load is ignored, so a file without messages is still
				// registered, with an empty map.
				language.load();
				languageMap.put(trueFileName, language);
				// listFiles gives no fixed order, so which file becomes the default active
				// language can vary.
				if (activeLanguage == null) {
					activeLanguage = language;
				}
			}
		}
	}

	public void setMainLanguage(Language language) { activeLanguage = language; }

	/**
	 * Sets the active language to null when no language matches the name.
	 */
	public void setMainLanguage(String languageName) { activeLanguage = getLanguage(languageName); }

	public Language getMainLanguage() { return activeLanguage; }

	public Map<String, Language> getLanguages() { return languageMap; }

	public Language getLanguage(String name) {
		if (!languageMap.containsKey(name)) {
			for (String key : languageMap.keySet()) {
				Language loop = languageMap.get(key);
				// Falls back to the display name, ignoring case. If several languages match, the
				// first in map iteration order wins.
				if (loop.getLanguageName().equalsIgnoreCase(name)) {
					return loop;
				}
			}
			return null;
		}
		return languageMap.get(name);
	}

	@Deprecated
	public void refresh() {
		clear();
		load();
	}

	@Deprecated
	public void clear() { languageMap.clear(); }

	public boolean isFolderExisting() { return this.path != null && this.path.isDirectory() && this.path.exists(); }

	/**
	 * "%,%" splits into ["%", "%"], so the key "player" is searched as "%player%". The mark string
	 * needs a comma, or getCloseMark has no second element to return.
	 */
	public String[] getPlaceholderMark() { return placeholderMark.split(","); }

	public String getOpenMark() { return getPlaceholderMark()[0]; }

	public String getCloseMark() { return getPlaceholderMark()[1]; }
}
