// Stand-in for the Minecraft server that hosts the plug-in: it loads the plug-in as a server does,
// then plays one player in one world from console lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    /** Creates the class that plugin.yml names as main:, as a server does before enabling it. */
    public static JavaPlugin loadPlugin() throws Exception {
        // Reads plugin.yml as plain lines instead of parsing YAML as a server does, so a quoted
        // main: value would keep its quotes.
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                if (line.startsWith("main:"))
                    return (JavaPlugin) Class.forName(line.substring(5).trim()).getDeclaredConstructor().newInstance();
            }
        }
        throw new IllegalStateException("plugin.yml names no main class");
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        Bukkit.setBukkitVersion(args.length > 0 ? args[0] : "1.21.4-R0.1-SNAPSHOT");
        loadPlugin().onEnable();

        World world = new World();
        Player player = new Player(new Location(world, 0.5, 64, 0.5, 0, 0));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = console.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            String[] a = line.split("\\s+", 5);
            try {
                switch (a[0]) {
                    case "setblock":
                        block(world, a).setType(Material.valueOf(a[4]));
                        break;
                    case "player":
                        player.teleport(new Location(world, Double.parseDouble(a[1]), Double.parseDouble(a[2]),
                                Double.parseDouble(a[3]), 0, 0), null);
                        player.setSneaking(a.length > 4 && a[4].equals("sneak"));
                        break;
                    case "write":
                        Block b = block(world, a);
                        String[] given = a.length > 4 ? a[4].split("\\|", -1) : new String[0];
                        String[] lines = {"", "", "", ""};
                        System.arraycopy(given, 0, lines, 0, Math.min(4, given.length));
                        SignChangeEvent sce = new SignChangeEvent(b, player, lines);
                        Bukkit.getPluginManager().callEvent(sce);
                        if (b.getState() instanceof Sign)
                            for (int i = 0; i < 4; i++)
                                ((Sign) b.getState()).setLine(i, sce.getLines()[i]);
                        break;
                    case "click":
                        // A server fires one right-click once for each hand.
                        for (EquipmentSlot hand : EquipmentSlot.values())
                            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(world, a), hand));
                        break;
                    default:
                        out.println("unknown command: " + line);
                }
            } catch (RuntimeException ex) {
                out.println("error: " + ex);
            }
            player.messages.forEach(out::println);
            player.sounds.forEach(s -> out.println("sound " + s));
            player.messages.clear();
            player.sounds.clear();
            if (a[0].equals("click")) {
                Location l = player.getLocation();
                out.println("player at " + l.getX() + " " + l.getY() + " " + l.getZ());
            }
        }
    }

    private static Block block(World world, String[] a) {
        return world.getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }
}
