// Stand-in for the Minecraft server's Bukkit API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    UI_TOAST_IN
}
