/*
 * Runs the plug-in's Main through whole rides: each test enables it, builds lift columns of signs
 * and floors in an in-memory World, fires sign-writing and click events, and checks where the one
 * Player ends up and what he was sent. JUnit gives each test a new instance, so world, player and
 * their recorded lists start empty, while each enable call resets Bukkit's static version and
 * manager. Enabling again keeps the same world and player, sneaking flag included.
 */
package it.mobi.elevatorsigns;

import static org.junit.jupiter.api.Assertions.*;

import it.mobi.elevatorsigns.main.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Enables the plug-in as the stand-in server does and plays its events in a small world. Lift signs
 * hang on the wall at (0, y, 1); the player stands in the column (0.5, y, 0.5).
 */
class ElevatorSignsTest {
    private static final String PLACED = Main.prefix + "§aElevator-Sign placed";
    private static final String NO_SIGN = Main.prefix + "§cNo teleport sign found or out of reach!";
    private static final String BLOCKED = Main.prefix + "§cThe position you want to teleport to is obstructed or has no floor!";

    private World world = new World();
    private Player player = new Player(new Location(world, 0.5, 64, 0.5, 90, 10));
    private Main plugin;

    @BeforeEach
    void enable() throws Exception {
        enable("1.21.4-R0.1-SNAPSHOT");
    }

    /**
     * The version is set before loading because enabling already reads it, as the logged error in
     * the unreadable-version test shows; a fresh PluginManager means later events reach only what
     * this enable registers.
     */
    private void enable(String version) throws Exception {
        Bukkit.setBukkitVersion(version);
        Bukkit.setPluginManager(new PluginManager());
        plugin = (Main) StandInServer.loadPlugin();
        plugin.onEnable();
    }

    private Block set(int x, int y, int z, Material type) {
        Block b = world.getBlockAt(x, y, z);
        b.setType(type);
        return b;
    }

    /** A wall sign reading text at (0, y, 1), with a stone floor two below it in the player's column. */
    private Block lift(int y, String text) {
        set(0, y - 2, 0, Material.STONE);
        // For y = 71 the stone goes to (0, 69, 0), so a rider arriving at this sign stands at 70,
        // one below it.
        Block b = set(0, y, 1, Material.OAK_WALL_SIGN);
        ((Sign) b.getState()).setLine(0, text);
        return b;
    }

    private void write(Material type, String... lines) {
        Bukkit.getPluginManager().callEvent(new SignChangeEvent(set(5, 64, 5, type), player, lines));
    }

    /** Fires the click for the main hand, then for the off hand, as a server does; returns the first. */
    private PlayerInteractEvent click(Action action, Block b) {
        // Both hands fire for one click; the main-hand event is returned because the tests check
        // cancelling on it.
        PlayerInteractEvent e = new PlayerInteractEvent(player, action, b, EquipmentSlot.HAND);
        Bukkit.getPluginManager().callEvent(e);
        Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, b, EquipmentSlot.OFF_HAND));
        return e;
    }

    /** Puts the player at height y in his column and right-clicks the sign. */
    private PlayerInteractEvent ride(Block sign, double y) {
        player.teleport(new Location(world, 0.5, y, 0.5, 90, 10), null);
        return click(Action.RIGHT_CLICK_BLOCK, sign);
    }

    private void assertAt(double y) {
        Location l = player.getLocation();
        // The literals 90f and 10f keep the boxed yaw and pitch comparable, since List.equals
        // finds Integer 90 unequal to Float 90.0; one list shows every coordinate when it fails.
        assertEquals(List.of(0.5, y, 0.5, 90f, 10f), List.of(l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch()));
    }

    @Test
    void writingALiftTagOnAWallOrStandingSignConfirmsIt() {
        write(Material.OAK_WALL_SIGN, "[lift]", "", "", "");
        write(Material.OAK_SIGN, "", "[lift]", "", "");
        assertEquals(List.of(PLACED, PLACED), player.messages);
    }

    @Test
    void rightClickRidesUpToTheNextLiftSign() {
        Block ground = lift(65, "[lift]");
        lift(71, "[lift]");
        lift(77, "[lift]");
        PlayerInteractEvent e = ride(ground, 64);
        // The floor at 70 is air, so the player lands on the stone at 69.
        assertAt(70);
        assertEquals(List.of(Sound.UI_TOAST_IN), player.sounds);
        assertTrue(e.isCancelled());
        assertEquals(List.of(), player.messages);
    }

    @Test
    void sneakingOrALiftDownSignRidesDownButLiftUpAlwaysGoesUp() {
        // Top reads lift down, so from 76 the player drops to 70 without sneaking; sneaking on the
        // plain middle sign drops him to 64; ground reads lift up, so he rises to 70 though still
        // sneaking.
        Block ground = lift(65, "[lift up]");
        Block middle = lift(71, "[lift]");
        Block top = lift(77, "[lift down]");
        ride(top, 76);
        assertAt(70);
        player.setSneaking(true);
        ride(middle, 70);
        assertAt(64);
        ride(ground, 64);
        assertAt(70);
    }

    @Test
    void getVersionSplitsAtTheLastDot() {
        // "1.20" parses as the double 1.2 and 4 follows the last dot; "1.21" has one dot and is
        // expected whole, with 0.0.
        Bukkit.setBukkitVersion("1.20.4-R0.1-SNAPSHOT");
        assertArrayEquals(new Double[] {1.2, 4.0}, Main.getVersion());
        Bukkit.setBukkitVersion("1.21");
        assertArrayEquals(new Double[] {1.21, 0.0}, Main.getVersion());
    }

    @Test
    void tagsMatchInAnyCaseAndAcrossLinesAndHangingSignsRideWithoutAMessage() {
        write(Material.OAK_SIGN, "[LIFT UP]", "", "", "");
        write(Material.OAK_SIGN, "[lift", "]", "", "");
        write(Material.OAK_SIGN, "Kitchen", "", "", "");
        write(Material.OAK_HANGING_SIGN, "[lift]", "", "", "");
        // Only the upper-case tag and the tag split over two lines confirm; plain text gets
        // nothing, and the hanging sign gets no message either.
        assertEquals(List.of(PLACED, PLACED), player.messages);

        Block hanging = lift(65, "[lift]");
        hanging.setType(Material.OAK_HANGING_SIGN);
        lift(71, "[lift]");
        ride(hanging, 64);
        assertAt(70);
    }

    @Test
    void landingNeedsASolidFloorAndFreeFeetAndHeadAtTheFirstSignFound() {
        Block ground = lift(65, "[lift]");
        lift(71, "[lift]");
        lift(77, "[lift]");
        set(0, 70, 0, Material.STONE);
        ride(ground, 64);
        assertAt(71);

        set(0, 72, 0, Material.STONE);
        ride(ground, 64);
        // Water is skipped as a floor, and then blocks the feet one lower.
        set(0, 72, 0, Material.AIR);
        set(0, 70, 0, Material.WATER);
        ride(ground, 64);
        assertAt(64);
        assertEquals(List.of(BLOCKED, BLOCKED), player.messages);
    }

    @Test
    void aLiftOutOfReachIsReportedAndServersBefore1_16StopAtZero() throws Exception {
        Block ground = lift(2, "[lift]");
        player.setSneaking(true);
        ride(ground, 1);
        // The sneaking ride before found no sign below y 2; this one, floor at -7, lies below
        // zero, so the 1.15.2 enable still reports NO_SIGN while 1.21 lands the still-sneaking
        // player at -6.
        lift(-5, "[lift]");
        enable("1.15.2-R0.1-SNAPSHOT");
        ride(ground, 1);
        assertAt(1);
        assertEquals(List.of(NO_SIGN, NO_SIGN), player.messages);
        enable("1.21");
        ride(ground, 1);
        assertAt(-6);
    }

    @Test
    void grassIsPassableBefore1_20_4AndAFloorFrom1_21() throws Exception {
        Block ground = lift(65, "[lift]");
        lift(71, "[lift]");
        set(0, 70, 0, Material.GRASS);
        enable("1.20.2-R0.1-SNAPSHOT");
        ride(ground, 64);
        assertAt(70);
        enable("1.21");
        ride(ground, 64);
        assertAt(71);
    }

    @Test
    void leftClicksAndSignsWithoutATagChangeNothing() {
        Block ground = lift(65, "[lift]");
        lift(71, "[lift]");
        assertFalse(click(Action.LEFT_CLICK_BLOCK, ground).isCancelled());
        ((Sign) ground.getState()).setLine(0, "Kitchen");
        assertFalse(click(Action.RIGHT_CLICK_BLOCK, ground).isCancelled());
        assertAt(64);
        assertEquals(List.of(), player.messages);
        assertEquals(List.of(), player.sounds);
    }

    @Test
    void anUnreadableVersionIsLoggedAndThePluginStillEnables() throws Exception {
        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord r) { logged.add(r); }
            public void flush() { }
            public void close() { }
        };
        // The root logger gets the plugin logger's records through parent handlers; removing the
        // handler in finally keeps later tests from adding to this list.
        Logger.getLogger("").addHandler(handler);
        try {
            enable("unknown");
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
        assertTrue(logged.stream().anyMatch(r -> r.getLoggerName().equals(plugin.getLogger().getName())
                && r.getMessage().equals("[ERROR] Could not identify or parse Server version.")));
        // No sign type is known for an unread version, so a lift sign does nothing.
        Block ground = lift(65, "[lift]");
        lift(71, "[lift]");
        write(Material.OAK_WALL_SIGN, "[lift]", "", "", "");
        ride(ground, 64);
        assertAt(64);
        assertEquals(List.of(), player.messages);
    }
}
