/*
 * Binds a sign block to a warp by id and keeps that binding in the sign configuration under
 * "signs.<signId>", as a "bind" warp id and a block location. A sign is either loaded from an
 * existing id through the constructor, or created with id -1 and then given the next free id by
 * save, which also registers it in the loader's sign map under an "x:y:z" key. remove undoes both
 * the configuration entry and the map entry and writes the file. The update methods write text
 * onto a live Sign block only while the sign has a saved id and a location with a world.
 */
package net.prilaria.core.sign;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import net.prilaria.Main;
import net.prilaria.Warpz;
import net.prilaria.core.LocationManager;
import net.prilaria.core.base.message.Message;
import net.prilaria.core.base.message.PlaceholderCraft;
import net.prilaria.core.config.MainConfig;
import net.prilaria.core.warp.Warp;

import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;

public class WarpSign {

    private Warpz loader;

    private Warp targetWarp;
    private int targetWarpId;
    private Location signLocation;

    /**
     * Set by load when the bound warp id no longer exists; the object is still built, so callers
     * can read this flag and discard the sign.
     */
    public boolean queueDelete;

    /**
     * -1 means the sign has no stored entry yet; checkSignId treats any negative value as unsaved.
     */
    private int signId = -1;

    public WarpSign(Warpz loader, int signId) {
        this.signId = signId;
        this.loader = loader;
        load();
    }

    public WarpSign(Warpz loader) {
        this(loader, -1);
    }

    public void load() {
        FileConfiguration signConfig = this.loader.getSignConfig();
        // Skipped for unsaved signs and for ids with no configuration entry, so every field keeps
        // its default.
        if(checkSignId() && signConfig.contains("signs."+this.signId)) {
            this.targetWarpId = signConfig.getInt("signs."+this.signId+".bind");
            if (Warpz.instance.warpLoader.isWarpExisting(this.targetWarpId)) {
                this.targetWarp = Warpz.instance.warpLoader.getWarp(this.targetWarpId);
            } else {
                this.queueDelete = true;
            }
            // The location is read even when the warp is gone, so a sign queued for deletion still
            // knows where it stands.
            this.signLocation = LocationManager.getBlockLocation(signConfig, "signs."+this.signId+".loc");
        }
    }

    public void save(int targetWarpId, Location signLocation) {
        this.targetWarp = Warpz.instance.warpLoader.getWarp(targetWarpId);
        this.targetWarpId = targetWarpId;
        this.signLocation = signLocation;

        FileConfiguration signConfig = this.loader.getSignConfig();
        File signFile = this.loader.getSignFile();

        // Example: with "current-signs" at 4, a new sign gets id 5 and the counter becomes 5; an
        // existing id is reused and the counter is left alone.
        boolean createNewSignId = !checkSignId();
        if(createNewSignId) {
            this.signId = signConfig.getInt("current-signs")+1;
        }

        signConfig.set("signs."+this.signId+".bind", targetWarpId);

        if(createNewSignId) {
            signConfig.set("current-signs", this.signId);
        }

        // Must come before the map put, because convertLocation reads the location back from the
        // configuration rather than from the field.
        LocationManager.setBlockLocation(signConfig, signFile, "signs."+signId+".loc", this.signLocation);
        Map<String, WarpSign> signMap = this.loader.getSignMap();
        signMap.put(convertLocation(), this);
    }

    public void remove() {
        if(checkAvailability()) {
            targetWarpId = -1;

            FileConfiguration signConfig = this.loader.getSignConfig();
            File signFile = this.loader.getSignFile();
            // The key is computed before the entry is deleted, because convertLocation reads the
            // location from the configuration path that the next line clears.
            String convert = convertLocation();

            signConfig.set("signs."+this.signId, null);
            Map<String, WarpSign> signMap = this.loader.getSignMap();
            signMap.remove(convert);
            try {
                signConfig.save(signFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Resetting the id makes checkSignId and checkAvailability false, so a second call to
            // remove does nothing.
            this.signId = -1;
        }
    }

    public boolean checkSignId() {
        return this.signId >= 0;
    }

    public boolean checkAvailability() {
        // Needs a saved id and a location whose world is set; update, updateCredits and remove do
        // nothing otherwise.
        return this.signId >= 0 && this.signLocation != null && this.signLocation.getWorld() != null;
    }

    public Warp getTargetWarp() {
        return this.targetWarp;
    }

    public Location getSignLocation() {
        return this.signLocation;
    }

    public int getSignId() {
        return this.signId;
    }

    /**
     * Builds the map key from the block coordinates stored in the configuration, in the same form
     * SignListener builds from a block; a sign at 10, 64, -3 gives "10:64:-3".
     */
    public String convertLocation() {
        FileConfiguration signConfig = this.loader.getSignConfig();
        Location signLocation = LocationManager.getBlockLocation(signConfig, "signs."+this.signId+".loc");
        return signLocation.getBlockX() + ":" + signLocation.getBlockY() + ":" + signLocation.getBlockZ();
    }

    public void update(Sign sign) {
        if (checkAvailability()) {
            if(this.targetWarp != null) {
                // Lines go from 3 down to 0; a layout with fewer than four entries leaves the
                // higher lines as they are, and sign.update runs on every pass, including passes
                // that set no line.
                for (int j = 3; j >= 0; j--) {
                    if (MainConfig.publicSignLayout.size() > j) {
                        sign.setLine(j, new Message("",
                                MainConfig.publicSignLayout.get(j)).getMessageReplaced(new PlaceholderCraft(Main.languageLoader)
                                .add("warp", this.targetWarp.getWarpNames().getName())
                                .add("warp-id", this.targetWarp.getWarpId() + "")
                                .prefix(Warpz.instance.getPrefix())
                                .craft()));
                    }
                    sign.update();
                }
            }
        }
    }

    public void updateCredits(Sign sign) {
        if (checkAvailability()) {
            if(this.targetWarp != null) {
                sign.setLine(0, "-*-");
                sign.setLine(1, "§aWarpz "+Main.instance.getDescription().getVersion());
                sign.setLine(2, "by sampleauthor");
                sign.setLine(3, "-*-");
                sign.update();
            }
        }
    }

    /**
     * Runs without the availability checks, so it also works for signs whose warp no longer
     * exists.
     */
    public void updateInvalid(Sign sign) {
        sign.setLine(0, "- §4Warpz§0 -");
        sign.setLine(1, "§cWarp-ID wrong");
        sign.setLine(2, "§0deleting sign");
        sign.setLine(3, "-*-");
        sign.update();
    }

}
