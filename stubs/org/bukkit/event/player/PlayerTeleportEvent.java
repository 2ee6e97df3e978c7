// Stand-in for the Minecraft server's Bukkit API: holds the causes of a teleport.
package org.bukkit.event.player;

public class PlayerTeleportEvent {

    public enum TeleportCause {
        PLUGIN
    }
}
