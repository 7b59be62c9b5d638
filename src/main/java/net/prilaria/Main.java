/*
 * Sets up the plugin when the server enables it. It publishes itself through a static field,
 * prepares the main config, and loads the language files along with a built-in English default. It
 * then selects the configured language and builds a Warpz object that reads warp and sign data.
 * Listener and command registration comes after all of that loading in this method, and the
 * language loader stays reachable through a static field for other code.
 */
package net.prilaria;

import java.io.File;

import net.prilaria.command.WarpCommand;
import net.prilaria.core.base.message.Language;
import net.prilaria.core.base.message.LanguageLoader;
import net.prilaria.core.config.MainConfig;
import net.prilaria.listener.MoveListener;
import net.prilaria.listener.SignListener;
import net.prilaria.log.Log;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Assigned at the start of onEnable and null before it, giving static access to the running
     * plugin.
     */
    public static Main instance;
    /**
     * Created in onEnable, so it is null until the plugin has been enabled.
     */
    public static LanguageLoader languageLoader;

    @Override
    public void onEnable() {
        super.onEnable();

        instance = this;
        final PluginManager pluginManager = getServer().getPluginManager();
        // Copies the bundled config.yml into the data folder only when none exists there, so the
        // language lookup further down has a file to read.
        saveDefaultConfig();
        MainConfig.load(this);

        // The path is resolved relative to the server's working directory rather than through
        // getDataFolder.
        languageLoader = new LanguageLoader(new File("plugins/Warpz/languages/"));
        languageLoader.load();
        // Runs after load, and the main language is chosen only after the English default has been
        // handed to the loader.
        createDefaultLang(languageLoader);

        // The value of the config key language names which language becomes the main one.
        languageLoader.setMainLanguage(getConfig().getString("language"));

        // The constructor stores the new object in Warpz.instance, and loadValues then opens the
        // warp and sign files.
        Warpz warpzLoader = new Warpz();
        warpzLoader.loadValues();

        Log.INFO.log("Starting Warpz by reading configs and initializing them ...");

        pluginManager.registerEvents(new SignListener(), this);
        pluginManager.registerEvents(new MoveListener(), this);

        WarpCommand warpCommand = new WarpCommand();
        // getCommand returns null when warpz is not declared in plugin.yml, and the same object
        // serves as both executor and tab completer.
        getCommand("warpz").setExecutor(warpCommand);
        getCommand("warpz").setTabCompleter(warpCommand);

        Log.SUCCESS.log("Warpz has been loaded successful.");
    }

    @Override
    public void onDisable() {
        super.onDisable();
    }

    /*
     * language file
     */

    private void createDefaultLang(LanguageLoader languageLoader) {
        // Holds the built-in English messages; § sequences are Minecraft color codes, and the
        // %name% tokens are stored literally in the text.
        Language language = new Language("english", new File("plugins/Warpz/languages/en.lang.yml"));
        language.addMessage("no-permission", "%prefix%§cNo permissions to execute this command.");
        language.addMessage("feature-disabled", "%prefix%§cThis feature is disabled. :c");
        language.addMessage("wrong-syntax", "%prefix%§cWrong syntax. Please try %command%");
        language.addMessage("public-warp-already-existing", "%prefix%§cPublic warp %warp% is already existing");
        language.addMessage("personal-warp-already-existing", "%prefix%§cPersonal warp %warp% is already existing.");
        language.addMessage("public-warp-missing", "%prefix%§cPublic warp %warp% is not existing.");
        language.addMessage("personal-warp-missing", "%prefix%§cPersonal warp %warp% is not existing.");
        language.addMessage("warp-existing-error", "%prefix%§cWarp %warp% is not existing.");
        language.addMessage("warp-already-error", "%prefix%§cWarp %warp% is already existing.");
        language.addMessage("warp-removed", "%prefix%§7Warp §f%warp-id% (named %warp%)§7 removed successful.");
        language.addMessage("public-warp-sign-create", "%prefix%§7Public warp sign created on the given position.");
        language.addMessage("public-warp-created", "%prefix%§7Public warp §b%warp% §f(%warp-id%)§7 created.");
        language.addMessage("public-warp-removed", "%prefix%§7Public warp §b%warp% §f(%warp-id%)§7 removed.");
        language.addMessage("personal-warp-created", "%prefix%§7Your private warp §b%warp% §f(%warp-id%)§7 created.");
        language.addMessage("personal-warp-removed", "%prefix%§7Your private warp §b%warp% §f(%warp-id%)§7 removed.");
        language.addMessage("warp-invalid", "%prefix%§cThe name of your warp %warp% is invalid and forbidden.");
        language.addMessage("warp-cooldown", "%prefix%§7Do not move for %duration% seconds.");
        language.addMessage("warp-waiting", "%prefix%§7%remaining%s remaining...");
        language.addMessage("warp-cancelled", "%prefix%§cWarp cancelled.");
        language.addMessage("warp-already", "%prefix%§cYou can't warp multiple times during the cooldown.");
        language.addMessage("invalid-value", "%prefix%§c%val% is not a valid value.");

        // The name is set again after the messages are added, and createDefault then passes this
        // language to the loader.
        language.setLanguageName("english");
        language.createDefault(languageLoader);
    }

}
