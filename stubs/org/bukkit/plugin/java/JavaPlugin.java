// Stand-in for the Minecraft server's Bukkit API: the base class of a plug-in.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

public class JavaPlugin {
    /**
     * Unlike Bukkit's PluginLogger, this logger puts no plug-in name before messages.
     */
    private Logger logger = Logger.getLogger(getClass().getName());

    public void onEnable() {
    }

    public Logger getLogger() { return logger; }
}
