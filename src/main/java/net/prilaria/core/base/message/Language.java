/*
 * Wraps one YAML language file. The constructor loads the file and reads its display name, load
 * copies each entry under "messages" into an in-memory map of Message objects, and getMessage
 * answers lookups from that map. Writing goes the other way: saveLanguage pushes the map and the
 * name back into the configuration and then onto disk.
 */
package net.prilaria.core.base.message;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Language {

	private final File file;
	private final FileConfiguration configuration;
	private String languageName;
	private String fileName;

	public Map<String, Message> messageMap = new HashMap<>();

	public Language(String fileName, File file) {
		this.file = file;
		this.fileName = fileName;
		this.configuration = YamlConfiguration.loadConfiguration(file);
		// A file without a "language-name" key gets the name "none", and
		// LanguageLoader.getLanguage can match that name like any other.
		this.languageName = (configuration.contains("language-name") ? configuration.getString("language-name") : "none");
	}

	/**
	 * Acts only when isAvailable is false. It writes the current map and name to disk, then has
	 * the loader rescan its folder so the new file is registered.
	 */
	public void createDefault(LanguageLoader loader) {
		if (!isAvailable()) {
			saveLanguage();
			loader.load();
		}
	}

	public boolean isAvailable() { return file != null && file.exists() && configuration != null; }

	public FileConfiguration getConfiguration() { return configuration; }

	public boolean load() {
		if (!isAvailable()) {
			return false;
		} else if (!configuration.contains("messages")) {
			return false;
		}
		ConfigurationSection section = configuration.getConfigurationSection("messages");
		if (section != null) {
			// Only the direct children of "messages" are read. Each value is fetched by its full
			// dotted path, "messages.<key>".
			for (String index : section.getKeys(false)) {
				messageMap.put(index, new Message(index, configuration.getString("messages." + index)));
			}
		} else {
			return false;
		}
		return section != null;
	}

	@Deprecated
	public Language addMessage(String messageId, String messageContent) { messageMap.put(messageId, new Message(messageId, messageContent)); return this; }

	/**
	 * An unknown id gives a fallback text instead of null, and the fallback is not stored in the
	 * map. For example, id "warp-set" gives "[!]message-warp-set-not-found".
	 */
	public Message getMessage(String messageId) { return (messageMap.containsKey(messageId) ? messageMap.get(messageId) : new Message(messageId, "[!]message-" + messageId + "-not-found")); }

	public void save() {
		// An I/O failure is only printed, so callers get no signal that the write failed.
		try { configuration.save(file); } catch (IOException e) { e.printStackTrace(); }
	}

	public void saveLanguage() {
		saveName();
		// Each map entry is written as "messages.<key>". Keys that are in the file but not in the
		// map stay untouched. saveName has already saved once, so the file is written twice.
		for (String key : messageMap.keySet()) {
			Message message = messageMap.get(key);
			String rawMessage = message.getMessageContent();
			configuration.set("messages." + key, rawMessage);
		}
		save();
	}

	public void saveName() {
		configuration.set("language-name", (languageName == null ? "NULL" : languageName));
		save();
	}

	public void setLanguageName(String languageName) { this.languageName = languageName; }

	public String getFileName() { return fileName; }

	public String getLanguageName() { return languageName; }
}
