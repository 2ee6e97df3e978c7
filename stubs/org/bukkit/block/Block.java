// Stand-in for the Minecraft server's Bukkit API: a block, its type and the text it holds as a sign.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private Location location;
    private Material type = Material.AIR;
    final String[] lines = {"", "", "", ""};

    public Block(Location location) {
        this.location = location;
    }

    public Material getType() { return type; }

    public void setType(Material type) { this.type = type; }

    public Location getLocation() { return location; }

    /** A Sign for a block whose type name ends in _SIGN, a plain BlockState otherwise. */
    public BlockState getState() {
        return type.name().endsWith("_SIGN") ? new Sign(this) : new BlockState(this);
    }
}
