// Stand-in for Bukkit's Sign (not served here): lines set here reach the block on update().
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class Sign extends BlockState {

    private final String[] lines;

    public Sign(Block block) {
        super(block);
        lines = block.lines.clone();
    }

    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public void update() {
        if (block.getType() == Material.SIGN && !Arrays.equals(lines, block.lines)) {
            block.lines = lines.clone();
            Bukkit.getServer().print("[sign] " + block.getLocation() + ": " + String.join(" | ", lines));
        }
    }
}
