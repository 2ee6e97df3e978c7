// Stand-in for the Minecraft server's Bukkit API: a class whose methods handle events.
package org.bukkit.event;

public interface Listener {
}
