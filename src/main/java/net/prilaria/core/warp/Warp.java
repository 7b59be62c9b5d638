/*
 * Holds one warp, with its id, names, location and private owner, and mirrors it in the warp
 * configuration under "warps.<warpId>". An id of -1 marks a warp not yet stored; saveWarp takes
 * the next id from the "current-warps" counter, writes the location and registers the warp with
 * Warpz, and saveNames and saveAsPrivate then write more keys under the same path. Constructing
 * with a non-negative id reloads names, location and privacy from the configuration, replacing the
 * values passed in.
 */
package net.prilaria.core.warp;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import net.prilaria.Warpz;
import net.prilaria.core.LocationManager;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class Warp {

    private WarpAlias warpNames;
    private Location warpLocation;
    private boolean isPrivateWarp;
    private int warpId = -1;
    private UUID warpOwner;

    public Warp(int warpId, WarpAlias warpNames, Location warpLocation) {
        this.warpId = warpId;
        this.warpNames = warpNames;
        this.warpLocation = warpLocation;
        FileConfiguration configuration = Warpz.instance.getWarpConfig();
        // Loading needs both a stored id and a configuration that has a "current-warps" counter;
        // otherwise the names and location passed in are kept as given.
        if (checkWarpId() && configuration.contains("current-warps")) {
            load(Warpz.instance);
        }
    }

    public Warp(int warpId) {
        this(warpId, null, null);
    }

    public Warp() {
        this(-1, null, null);
    }

    public void setWarpNames(WarpAlias names) {
        this.warpNames = names;
    }

    public void saveWarp(Warpz loader, Location warpLoc) {
        FileConfiguration configuration = loader.getWarpConfig();
        File warpFile = loader.getWarpFile();
        boolean createNewWarpID = !checkWarpId();
        if(createNewWarpID) {
            // Example: with "current-warps" at 7, the new warp gets id 8 and the counter is set to
            // 8 before the location is written.
            warpId = configuration.getInt("current-warps")+1;
            configuration.set("current-warps", warpId);
        }
        LocationManager.setLocation(configuration, warpFile, "warps." + warpId + ".loc", warpLoc);
        warpLocation = warpLoc;
        // saveNames and saveAsPrivate build their paths from warpId, so for a new warp they must
        // follow this call, or they write under "warps.-1".
        Warpz.instance.addWarp(warpId, this);
    }


    public void saveNames(Warpz loader, WarpAlias alias) {
        warpNames = alias;
        FileConfiguration configuration = loader.getWarpConfig();
        File warpFile = loader.getWarpFile();
        configuration.set("warps."+warpId+".name", alias.getName());
        configuration.set("warps."+warpId+".aliases", alias.getAliases());
        try {
            configuration.save(warpFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveAsPrivate(Warpz loader, UUID owner) {
        setPrivateWarp(true);
        FileConfiguration configuration = loader.getWarpConfig();
        File warpFile = loader.getWarpFile();
        configuration.set("warps."+warpId+".private", true);
        warpOwner = owner;
        // The owner is stored as its string form, which load parses back with UUID.fromString.
        configuration.set("warps."+warpId+".owner", String.valueOf(owner));
        try {
            configuration.save(warpFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setPrivateWarp(boolean privateWarp) {
        this.isPrivateWarp = privateWarp;
    }

    public void deleteWarp(Warpz loader) {
        FileConfiguration configuration = loader.getWarpConfig();
        File warpFile = loader.getWarpFile();
        // Setting the path to null removes the whole warp section, including its name, aliases,
        // location, private flag and owner.
        configuration.set("warps."+warpId, null);
        loader.getWarpMap().remove(this.warpId);
        try {
            configuration.save(warpFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After this, checkWarpId and checkAvailability report false and getPath gives "warps.-1".
        warpId = -1;
    }

    public void load(Warpz loader) {
        FileConfiguration configuration = loader.getWarpConfig();
        if(checkWarpId()) {
           this.warpNames = WarpAlias.load(loader, this);
           this.warpLocation = LocationManager.getLocation(configuration, "warps." + warpId + ".loc");
           // getBoolean gives false when the key is absent, so a warp never saved through
           // saveAsPrivate loads as public and no owner is read.
           this.isPrivateWarp = configuration.getBoolean("warps." + this.warpId + ".private");
            if(isPrivateWarp) {
                this.warpOwner = UUID.fromString(configuration.getString("warps." + this.warpId + ".owner"));
            }
        }
    }

    /**
     * Changes only the in-memory names and location; nothing is written to the configuration.
     */
    public void reset(WarpAlias alias, Location location) {
        this.warpNames = alias;
        this.warpLocation = location;
    }

    public int getWarpId() {
        return this.warpId;
    }

    public boolean checkAvailability() {
        // Needs a stored id and a location whose world is set.
        return this.warpId >= 0 && this.warpLocation != null && this.warpLocation.getWorld() != null;
    }

    public Location getWarpLocation() {
        return this.warpLocation;
    }

    public WarpAlias getWarpNames() {
        return this.warpNames;
    }

    public String getPath() {
        return "warps."+this.warpId;
    }

    public UUID getWarpOwner() {
        return this.warpOwner;
    }

    public boolean checkWarpId() {
        return this.warpId >= 0;
    }

    public boolean isPrivateWarp() {
        return this.isPrivateWarp;
    }

}
