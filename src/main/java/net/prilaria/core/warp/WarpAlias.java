/*
 * Keeps a warp's main name and its list of aliases, loads them from the warp's configuration path,
 * and matches a typed name against any of them without regard to case.
 */
package net.prilaria.core.warp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.prilaria.Warpz;

import org.bukkit.configuration.file.FileConfiguration;

public class WarpAlias {

    private String name;
    private List<String> aliases = new ArrayList<>();


    public WarpAlias(String name, List<String> aliases) {
        this.name = name;
        this.aliases = aliases;
    }

    @SuppressWarnings("unchecked")
    public static WarpAlias load(Warpz loader, Warp warp) {
        FileConfiguration configuration = loader.getWarpConfig();
        String path = warp.getPath();
        // A missing name is replaced by "!NO-NAME-" plus a random number from 0 to 999, and
        // missing aliases by an empty list, so neither field is null after load.
        return new WarpAlias(configuration.contains(path+".name")?configuration.getString(path+".name"):"!NO-NAME-"+new Random().nextInt(1000),
                configuration.contains(path+".aliases")?(List<String>) configuration.getList(path+".aliases"):new ArrayList<>());
    }

    public boolean matches(String warpName) {
        // The main name is checked first, then the aliases in list order; the first match ignoring
        // case returns true.
        if(warpName.equalsIgnoreCase(this.name)) return true;
        for(int j = 0; j < aliases.size(); j++) {
            String alias = this.aliases.get(j);
            if(alias.equalsIgnoreCase(warpName)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Example: name "spawn" with aliases "hub" and "s" gives "spawnhub,s", because no
        // separator follows the name and only the last alias drops the comma.
        StringBuilder builder = new StringBuilder(this.name);
        for(int j = 0; j < this.aliases.size(); j++) {
            builder.append(this.aliases.get(j) + (j >= this.aliases.size()-1?"":","));
        }
        return builder.toString();
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
