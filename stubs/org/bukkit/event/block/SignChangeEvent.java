// Stand-in for Bukkit's SignChangeEvent (not served here): unless cancelled, the lines are written.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent extends BlockEvent {

    private final String[] lines;

    public SignChangeEvent(Block block, Player player, String[] lines) {
        super(block, player);
        this.lines = lines;
    }

    public String[] getLines() {
        return lines;
    }
}
