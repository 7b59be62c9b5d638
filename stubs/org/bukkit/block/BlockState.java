// Stand-in for Bukkit's BlockState (not served here): a copy of a block's state.
package org.bukkit.block;

public class BlockState {

    protected final Block block;

    public BlockState(Block block) {
        this.block = block;
    }
}
