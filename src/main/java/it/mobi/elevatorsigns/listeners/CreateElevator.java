/*
 * Confirms lift signs to the player who writes them: when sign text is set on a block in the
 * standing- or wall-sign list and the text holds a lift tag, a message is sent. Hanging signs are
 * not in this check, and nothing is stored or cancelled.
 */
package it.mobi.elevatorsigns.listeners;

import it.mobi.elevatorsigns.main.Main;
import it.mobi.elevatorsigns.utils.ItemLists;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class CreateElevator implements Listener {

    private Main pl;
    private ItemLists il;

    public CreateElevator(Main pl) {
        this.pl = pl;
        this.il = new ItemLists(pl);
    }

    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        Player p = e.getPlayer();
        ArrayList<Material> wallsigns = il.getWallsigns();
        ArrayList<Material> signs = il.getSigns();

        if(wallsigns.contains(e.getBlock().getType()) || signs.contains(e.getBlock().getType()))
            if (isLift(e.getLines()))
                p.sendMessage(pl.prefix + "§aElevator-Sign placed");
    }

    public boolean isLift(String[] lines) {
        Boolean ret = false;
        // Lines are joined without separators and lowercased, so "[LIFT" on one line and "]" on
        // the next still match "[lift]".
        String s = lines[0].toLowerCase()+lines[1].toLowerCase()+lines[2].toLowerCase()+lines[3].toLowerCase();
        if(s.contains("[lift]") || s.contains("[lift up]") || s.contains("[lift down]"))
            ret = true;

        return ret;
    }
}
