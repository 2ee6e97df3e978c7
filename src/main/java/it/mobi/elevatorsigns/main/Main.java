/*
 * Plugin entry point. On enable it registers both sign listeners, each of which builds its own
 * ItemLists, and it parses the server version for the version checks in those classes.
 */
package it.mobi.elevatorsigns.main;

import it.mobi.elevatorsigns.listeners.CreateElevator;
import it.mobi.elevatorsigns.listeners.Elevator;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static String prefix = "§5[Alex's ElevatorSigns]§r ";

    @Override
    public void onEnable() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new Elevator(this),this);
        pm.registerEvents( new CreateElevator(this),this);
        getLogger().info("--=[ Alex's ElevatorSigns is active! ]=--");
    }

    /**
     * Takes the text before the first '-' and, when it has two or more dots, splits it at the last
     * dot. So 1.20.4 gives {1.2, 4.0}, while 1.21 gives {1.21, 0.0}. Text that is not numeric
     * throws, and the callers catch and log that.
     */
    public static Double[] getVersion(){
        // Get current server version as {version, subversion} for comparison in different functions.
        String bversion = Bukkit.getBukkitVersion().split("-")[0];
        double ver = 0;
        double subver = 0;
        int count = 0;
        for(int i =0;i<bversion.length();i++){
            if(bversion.charAt(i) == '.')
                count++;
        }
        if(count >= 2) {
            ver = Double.parseDouble(bversion.substring(0, bversion.lastIndexOf('.')));
            subver = Double.parseDouble(bversion.substring(bversion.lastIndexOf('.') + 1));
        }
        else
            ver = Double.parseDouble(bversion);

        Double[] ret = {ver, subver};
        return ret;
    }
}
