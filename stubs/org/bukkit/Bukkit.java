// Stand-in for the Minecraft server's Bukkit API: the server's static entry point.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
    private static PluginManager pluginManager = new PluginManager();
    private static String bukkitVersion = "1.21.4-R0.1-SNAPSHOT";

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static void setPluginManager(PluginManager pm) {
        pluginManager = pm;
    }

    public static String getBukkitVersion() {
        return bukkitVersion;
    }

    /**
     * Settable here; real Bukkit takes the version from the server.
     */
    public static void setBukkitVersion(String version) {
        bukkitVersion = version;
    }
}
