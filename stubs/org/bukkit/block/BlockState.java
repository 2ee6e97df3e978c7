// Stand-in for the Minecraft server's Bukkit API: the state of a block.
package org.bukkit.block;

public class BlockState {
    protected Block block;

    public BlockState(Block block) {
        this.block = block;
    }
}
