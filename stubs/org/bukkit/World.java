// Stand-in for the Minecraft server's Bukkit API: one world, its height limits and its blocks.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private int minHeight, maxHeight;
    private Map<List<Integer>, Block> blocks = new HashMap<>();

    public World() {
        this(-64, 320);
    }

    public World(int minHeight, int maxHeight) {
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /** The block at x, y, z: AIR until its type is set. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(new Location(this, x, y, z, 0, 0)));
    }

    public Block getBlockAt(Location l) {
        return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    public int getMinHeight() { return minHeight; }

    public int getMaxHeight() { return maxHeight; }
}
