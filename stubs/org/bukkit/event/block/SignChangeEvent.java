// Stand-in for the Minecraft server's Bukkit API: a player writes the lines of a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent {
    private Block block;
    private Player player;
    private String[] lines;

    public SignChangeEvent(Block block, Player player, String[] lines) {
        this.block = block;
        this.player = player;
        this.lines = lines;
    }

    public Player getPlayer() { return player; }

    public Block getBlock() { return block; }

    public String[] getLines() { return lines; }
}
