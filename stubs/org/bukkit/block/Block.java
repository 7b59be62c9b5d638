// Stand-in for Bukkit's Block (not served here): a type and, for a sign, its four lines.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockState getState() {
        return type == Material.SIGN ? new Sign(this) : new BlockState(this);
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public World getWorld() {
        return world;
    }

    public Material getType() {
        return type;
    }

    /**
     * Sets the type without physics, unlike Bukkit's setType, which applies physics by default.
     */
    public void setType(Material type) {
        if (this.type != type) {
            this.type = type;
            lines = new String[] {"", "", "", ""};
            Bukkit.getServer().print("[block] " + getLocation() + " is now " + type);
        }
    }
}
