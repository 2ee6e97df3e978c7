// Stand-in for the Minecraft server's Bukkit API: the four lines of a sign block.
package org.bukkit.block;

public class Sign extends BlockState {

    public Sign(Block block) {
        super(block);
    }

    public String getLine(int index) { return block.lines[index]; }

    /**
     * This writes straight into the block. In Bukkit a Sign state is a copy that needs update()
     * before the block changes.
     */
    public void setLine(int index, String line) { block.lines[index] = line; }
}
