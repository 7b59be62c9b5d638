// Stand-in for Bukkit's Plugin (not served here).
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    FileConfiguration getConfig();
}
