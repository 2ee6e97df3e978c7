/*
 * Moves a player between lift signs placed in one vertical column. A main-hand right-click on a
 * lift sign is cancelled, and the blocks straight above or below it are scanned for the nearest
 * other lift sign. At that sign's height, up to three levels going down are tested for a solid
 * floor with passable feet and head blocks. The player is teleported there or sent an error
 * message. ItemLists supplies every block set used.
 */
package it.mobi.elevatorsigns.listeners;

import it.mobi.elevatorsigns.main.Main;
import it.mobi.elevatorsigns.utils.ItemLists;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.EquipmentSlot;

public class Elevator implements Listener {

    private Main pl;
    private ItemLists il;

    public Elevator(Main pl) {
        this.pl = pl;
        this.il = new ItemLists(pl);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Player p = e.getPlayer();

        // One right-click fires for each hand; only the main hand's event moves the player.
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getHand() == EquipmentSlot.HAND) {
            ArrayList<Material> wallsigns = il.getWallsigns();
            ArrayList<Material> signs = il.getSigns();
            ArrayList<Material> hangingsigns = il.getHangingSigns();

            if(wallsigns.contains(e.getClickedBlock().getType()) || signs.contains(e.getClickedBlock().getType()) || hangingsigns.contains(e.getClickedBlock().getType())) {
                if (isLift(e.getClickedBlock())) {

                    ArrayList<Material> okBlocks = il.getOkBlocks();
                    ArrayList<Material> notOkFloorBlocks = il.getNotOkFloorBlocks();

                    Location loc = e.getClickedBlock().getLocation();
                    Location ploc = p.getLocation();

                    String s = getSigntext(e.getClickedBlock());
                    Boolean down = false;
                    Integer minHeight = 0;
                    // These defaults of 0 and 256 stay in force when the version is below 1.16, or
                    // when parsing fails and ver stays 0.
                    Integer maxHeight = 256;
                    double ver = 0;

                    try {
                        ver = pl.getVersion()[0];
                    } catch (Exception ex) {
                        pl.getLogger().severe("[ERROR] Could not identify or parse Server version.");
                        ex.printStackTrace();
                    }

                    if (ver >= 1.16) {
                        minHeight = p.getWorld().getMinHeight();
                        maxHeight = p.getWorld().getMaxHeight();
                    }

                    // The main hand's click is cancelled before searching, so a lift sign is never
                    // edited or used by it, even when no target is found.
                    e.setCancelled(true);

                    // Going down unless the sign says "[lift up]"; sneaking or "[lift down]" selects down
                    down = !s.toLowerCase().contains("[lift up]") && (p.isSneaking() || s.toLowerCase().contains("[lift down]"));

                    // n counts blocks away from the clicked sign, and the limit spans the whole
                    // world height: 383 steps when minHeight is -64 and maxHeight is 320.
                    for(int n = 1;n < maxHeight + Math.abs(minHeight); n++) {

                        // The limit is tested against the player's Y, not the sign's. With the
                        // player at Y 64 going down in a world starting at -64, the search stops
                        // when n reaches 129.
                        if((down && (p.getLocation().getBlockY() - n) < minHeight) || (!down && (p.getLocation().getBlockY() + n) > maxHeight)) {
                            p.sendMessage(pl.prefix+"§cNo teleport sign found or out of reach!");
                            break;
                        }

                        Block b = p.getWorld().getBlockAt(loc.getBlockX(), down ? loc.getBlockY() - n : loc.getBlockY() + n, loc.getBlockZ());

                        if ((wallsigns.contains(b.getType()) || signs.contains(b.getType()) || hangingsigns.contains(b.getType())) && isLift(b))
                        {
                            Boolean teleport = false;
                            double x = ploc.getX();
                            // The height comes from the found sign, but X, Z, yaw and pitch come
                            // from the player, so the player keeps their offset from the sign
                            // column and their view.
                            double y = down ? loc.getBlockY() - n : loc.getBlockY() + n;
                            double z = ploc.getZ();
                            float yaw = ploc.getYaw();
                            float pitch = ploc.getPitch();

                            // Tries up to three feet levels, going down from the sign's Y. With
                            // the sign at Y 70, i = 0 tests floor 69, feet 70 and head 71, and i =
                            // 1 tests floor 68, feet 69 and head 70.
                            for(int i = 0; i<3; i++) {
                                Location headBlock = new Location(p.getWorld(), x, y - i + 1, z, yaw, pitch); // Level of the head
                                Location actualBlock = new Location(p.getWorld(), x, y - i, z, yaw, pitch); // Level of the feet
                                Location floorBlock = new Location(p.getWorld(), x, y - i - 1, z, yaw, pitch); // Level of the floor

                                Material head = p.getWorld().getBlockAt(headBlock).getType();
                                Material actual = p.getWorld().getBlockAt(actualBlock).getType();
                                Material floor = p.getWorld().getBlockAt(floorBlock).getType();

                                // skip floor if it's replaceable to find air spaces for teleport
                                if (okBlocks.contains(floor) || notOkFloorBlocks.contains(floor) || il.specialOkBlock(floor)) {
                                    // A floor that is passable or not fit to stand on sends the
                                    // test one level lower. If all three levels are like this, no
                                    // teleport happens.
                                    continue;
                                }

                                // The found sign is itself in okBlocks, so at i = 0 it does not
                                // block the feet level.
                                if ((okBlocks.contains(actual) || il.specialOkBlock(actual)) && (okBlocks.contains(head) || il.specialOkBlock(head))) {
                                        p.teleport(actualBlock, PlayerTeleportEvent.TeleportCause.PLUGIN);
                                        p.playSound(actualBlock, Sound.UI_TOAST_IN, 2, 1);
                                        teleport = true;
                                  }

                                // The first real floor decides the outcome: if either block above
                                // it is not passable, lower levels are not tried.
                                break;
                            }

                            if(!teleport)
                                p.sendMessage(pl.prefix+"§cThe position you want to teleport to is obstructed or has no floor!");
                            // Only the nearest lift sign in the chosen direction is used. A failed
                            // placement there does not go on to farther signs.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same three tags as CreateElevator.isLift, but the text is read from the block
     * state. A block that is not a sign gives empty text and therefore false.
     */
    public boolean isLift(Block b) {
        Boolean ret = false;
        String s = getSigntext(b).toLowerCase();

        if(s.contains("[lift]") || s.contains("[lift up]") || s.contains("[lift down]"))
            ret = true;

        return ret;
    }

    public String getSigntext(Block b) {
        String ret = "";
        if (b.getState() instanceof Sign) {
            Sign sign = (Sign) b.getState();
            ret = sign.getLine(0) + sign.getLine(1) + sign.getLine(2) + sign.getLine(3);
        }

        return ret;
    }

    /**
     * The int casts truncate toward zero, so an X of -3.7 prints as -3 rather than the block
     * coordinate -4.
     */
    public String printXYZ(Location l) {
        return "X: " + (int)l.getX() + " Y: " + (int)l.getY() + " Z: " + (int)l.getZ();
    }
}
