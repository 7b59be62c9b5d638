package net.prilaria.log;

import net.prilaria.Warpz;

import org.bukkit.Bukkit;

public enum Log {

    SUCCESS('a'),
    INFO('e'),
    WARNING('4'),
    IMPORTANT('c');


    /**
     * The single character placed after the section sign to pick the console colour of the level
     * tag.
     */
    private char colorCode;
    Log(char colorCode) {
        this.colorCode = colorCode;
    }

    public void log(String message) {
        // The output is the plugin prefix, then "[NAME]" in this level's colour, then the message
        // in grey (§7).
        Bukkit.getConsoleSender().sendMessage(Warpz.instance.getPrefix() + " §" + colorCode + "[" + name() + "] §7" + message);
    }

    public void log(String message, Object... replaces) {
        // A bad format string or mismatched arguments make String.format throw before anything is
        // sent.
        log(String.format(message, replaces));
    }

}
