// Stand-in for the Minecraft server's Bukkit API: the one player, who keeps what he is sent and hears.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Player {
    private Location location;
    private boolean sneaking;
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public Player(Location location) {
        this.location = location;
    }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void sendMessage(String message) { messages.add(message); }

    /**
     * Always succeeds and ignores cause; a real server first fires a cancellable
     * PlayerTeleportEvent.
     */
    public boolean teleport(Location location, PlayerTeleportEvent.TeleportCause cause) {
        this.location = location;
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) { sounds.add(sound); }
}
