// Stand-in for Bukkit's Player (not served here): an offline-mode player in the stand-in world. What it
// is sent, hears and where it is teleported goes to the server's output, addressed to it.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player implements CommandSender, LivingEntity {

    private final String name;
    private final UUID uniqueId;
    private final Set<String> permissions = new HashSet<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;

    public Player(String name, Location location) {
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getPlayerListName() {
        return name;
    }

    @Override
    public String getCustomName() {
        return null;
    }

    @Override
    public double getHealth() {
        // Always 20 in this stub, where Bukkit reports the player's current health.
        return 20;
    }

    public float getExp() {
        return 0;
    }

    public int getFoodLevel() {
        return 20;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Grants a permission, as a permissions plug-in would. */
    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public boolean hasPermission(String permission) {
        // Ops pass every check in this stub, even for permissions whose default is false, which
        // Bukkit withholds from ops.
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[to " + name + "] " + message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("[sound to " + name + "] " + sound);
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatch(this, command);
    }

    /** Walks to a place, telling the listeners first. */
    public void move(Location to) {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerMoveEvent(this, getLocation(), to));
        location = to.clone();
    }

    public boolean teleport(Location to) {
        // The teleport always happens and returns true in this stub, where Bukkit's teleport event
        // can be cancelled, making teleport return false.
        Bukkit.getServer().getPluginManager().callEvent(new PlayerTeleportEvent(this, getLocation(), to));
        location = to.clone();
        Bukkit.getServer().print("[teleport] " + name + " to " + to);
        return true;
    }

    public class Spigot {

        public void sendMessage(BaseComponent component) {
            String click = component.getClickEvent() == null ? "" : " [click runs " + component.getClickEvent().getValue() + "]";
            Bukkit.getServer().print("[to " + name + "] " + component.toPlainText() + click);
        }
    }
}
