/*
 * Builds, once per instance, the material lists the lift listeners test against: sign types by
 * style, blocks a player can stand inside, and blocks that do not count as floor. The constructor
 * parses the server version and adds each group of materials only when the parsed number reaches
 * that group's threshold. It then copies every sign type into the passable list. The getters hand
 * out the lists for contains lookups, and specialOkBlock adds a version-dependent check by name. A
 * failed version parse leaves the version at 0, so only the unguarded entries are added.
 */
package it.mobi.elevatorsigns.utils;

import it.mobi.elevatorsigns.main.Main;

import java.util.ArrayList;
import java.util.Objects;

import org.bukkit.Material;

public class ItemLists {

    /**
     * Used only to reach the logger and the version lookup.
     */
    private Main pl;
    /**
     * The numbers passed to these constructors are starting capacities only; the lists grow past
     * them as needed.
     */
    ArrayList<Material> wallsigns = new ArrayList<Material>(8);
    ArrayList<Material> signs = new ArrayList<Material>(8);
    ArrayList<Material> hangingsigns = new ArrayList<Material>(8);
    ArrayList<Material> okBlocks = new ArrayList<Material>(120);
    ArrayList<Material> notOkFloorBlocks = new ArrayList<Material>(15);

    /**
     * All filling happens here, so a list only changes after construction if a caller edits the
     * list a getter returned.
     */
    public ItemLists(Main pl) {
        this.pl = pl;
        double ver = 0;
        double subver = 0;

        // Each read calls getVersion again. If a parse throws, both ver and subver keep the value
        // 0.
        try {
            // getVersion is static; pl is needed for the logger below.
            ver = pl.getVersion()[0];
            subver = pl.getVersion()[1];
        } catch (Exception ex) {
            pl.getLogger().severe("[ERROR] Could not identify or parse Server version.");
            ex.printStackTrace();
        }

        // Thresholds are compared as plain doubles. A parsed 1.2 passes 1.14, 1.16, 1.17 and 1.19,
        // while a parsed 1.19 stops before the 1.2 block and so gets no hanging signs. Because
        // each group has its own try block, an exception in one group still lets the later groups
        // run.
        try {
            // Sign blocks
            if(ver >= 1.14) {
                signs.add(Material.OAK_SIGN);
                signs.add(Material.SPRUCE_SIGN);
                signs.add(Material.ACACIA_SIGN);
                signs.add(Material.BIRCH_SIGN);
                signs.add(Material.DARK_OAK_SIGN);
                signs.add(Material.JUNGLE_SIGN);

                wallsigns.add(Material.OAK_WALL_SIGN);
                wallsigns.add(Material.SPRUCE_WALL_SIGN);
                wallsigns.add(Material.ACACIA_WALL_SIGN);
                wallsigns.add(Material.BIRCH_WALL_SIGN);
                wallsigns.add(Material.DARK_OAK_WALL_SIGN);
                wallsigns.add(Material.JUNGLE_WALL_SIGN);

            }

            if(ver >= 1.16) {
                signs.add(Material.CRIMSON_SIGN);
                signs.add(Material.WARPED_SIGN);
                wallsigns.add(Material.CRIMSON_WALL_SIGN);
                wallsigns.add(Material.WARPED_WALL_SIGN);
            }

            // The 1.2 threshold here and the 1.20 threshold further down are the same double, so
            // any version parsed as 1.2 or above runs both blocks.
            if(ver >= 1.2) {
                wallsigns.add(Material.CHERRY_SIGN);
                wallsigns.add(Material.CHERRY_WALL_SIGN);

                hangingsigns.add(Material.ACACIA_HANGING_SIGN);
                hangingsigns.add(Material.ACACIA_WALL_HANGING_SIGN);
                hangingsigns.add(Material.BAMBOO_HANGING_SIGN);
                hangingsigns.add(Material.BAMBOO_WALL_HANGING_SIGN);
                hangingsigns.add(Material.BIRCH_HANGING_SIGN);
                hangingsigns.add(Material.BIRCH_WALL_HANGING_SIGN);
                hangingsigns.add(Material.CHERRY_HANGING_SIGN);
                hangingsigns.add(Material.CHERRY_WALL_HANGING_SIGN);
                hangingsigns.add(Material.CRIMSON_HANGING_SIGN);
                hangingsigns.add(Material.CRIMSON_WALL_HANGING_SIGN);
                hangingsigns.add(Material.DARK_OAK_HANGING_SIGN);
                hangingsigns.add(Material.DARK_OAK_WALL_HANGING_SIGN);
                hangingsigns.add(Material.JUNGLE_WALL_HANGING_SIGN);
                hangingsigns.add(Material.JUNGLE_HANGING_SIGN);
                hangingsigns.add(Material.MANGROVE_HANGING_SIGN);
                hangingsigns.add(Material.MANGROVE_WALL_HANGING_SIGN);
                hangingsigns.add(Material.OAK_HANGING_SIGN);
                hangingsigns.add(Material.OAK_WALL_HANGING_SIGN);
                hangingsigns.add(Material.SPRUCE_HANGING_SIGN);
                hangingsigns.add(Material.SPRUCE_WALL_HANGING_SIGN);
                hangingsigns.add(Material.WARPED_HANGING_SIGN);
                hangingsigns.add(Material.WARPED_WALL_HANGING_SIGN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The entries before the first version check are added for every version, including a
        // failed parse that leaves ver at 0.
        try{
            // ok-blocks (mostly non-solid or replaceable blocks)
            okBlocks.add(Material.AIR);
            okBlocks.add(Material.CAVE_AIR);
            okBlocks.add(Material.VOID_AIR);
            okBlocks.add(Material.TORCH);
            okBlocks.add(Material.WALL_TORCH);
            okBlocks.add(Material.REDSTONE_TORCH);
            okBlocks.add(Material.REDSTONE_WALL_TORCH);
            okBlocks.add(Material.LEVER);
            okBlocks.add(Material.SNOW);
            okBlocks.add(Material.LADDER);
            okBlocks.add(Material.PAINTING);
            okBlocks.add(Material.ARMOR_STAND);
            okBlocks.add(Material.REDSTONE_WIRE);
            okBlocks.add(Material.STONE_BUTTON);
            okBlocks.add(Material.ACACIA_SAPLING);
            okBlocks.add(Material.BIRCH_SAPLING);
            okBlocks.add(Material.DARK_OAK_SAPLING);
            okBlocks.add(Material.JUNGLE_SAPLING);
            okBlocks.add(Material.OAK_SAPLING);
            okBlocks.add(Material.CYAN_CARPET);
            okBlocks.add(Material.BLACK_CARPET);
            okBlocks.add(Material.BLUE_CARPET);
            okBlocks.add(Material.BROWN_CARPET);
            okBlocks.add(Material.GRAY_CARPET);
            okBlocks.add(Material.GREEN_CARPET);
            okBlocks.add(Material.LIGHT_BLUE_CARPET);
            okBlocks.add(Material.LIGHT_GRAY_CARPET);
            okBlocks.add(Material.LIME_CARPET);
            okBlocks.add(Material.MAGENTA_CARPET);
            okBlocks.add(Material.ORANGE_CARPET);
            okBlocks.add(Material.PINK_CARPET);
            okBlocks.add(Material.PURPLE_CARPET);
            okBlocks.add(Material.RED_CARPET);
            okBlocks.add(Material.WHITE_CARPET);
            okBlocks.add(Material.YELLOW_CARPET);
            okBlocks.add(Material.RAIL);
            okBlocks.add(Material.ACTIVATOR_RAIL);
            okBlocks.add(Material.DETECTOR_RAIL);
            okBlocks.add(Material.POWERED_RAIL);
            okBlocks.add(Material.TALL_GRASS);
            okBlocks.add(Material.FERN);
            okBlocks.add(Material.DEAD_BUSH);
            okBlocks.add(Material.DANDELION);
            okBlocks.add(Material.POPPY);
            okBlocks.add(Material.BLUE_ORCHID);
            okBlocks.add(Material.ALLIUM);
            okBlocks.add(Material.AZURE_BLUET);
            okBlocks.add(Material.RED_TULIP);
            okBlocks.add(Material.ORANGE_TULIP);
            okBlocks.add(Material.WHITE_TULIP);
            okBlocks.add(Material.PINK_TULIP);
            okBlocks.add(Material.OXEYE_DAISY);
            okBlocks.add(Material.BROWN_MUSHROOM);
            okBlocks.add(Material.RED_MUSHROOM);
            okBlocks.add(Material.SUGAR_CANE);
            okBlocks.add(Material.VINE);
            okBlocks.add(Material.LILY_PAD);
            okBlocks.add(Material.SUNFLOWER);
            okBlocks.add(Material.LILAC);
            okBlocks.add(Material.ROSE_BUSH);
            okBlocks.add(Material.PEONY);
            okBlocks.add(Material.LARGE_FERN);

            // The guarded groups build on each other, so a parsed 1.16 receives the 1.13, 1.14 and
            // 1.16 entries together.
            if(ver >= 1.13) {
                okBlocks.add(Material.OAK_BUTTON);
                okBlocks.add(Material.BIRCH_BUTTON);
                okBlocks.add(Material.ACACIA_BUTTON);
                okBlocks.add(Material.DARK_OAK_BUTTON);
                okBlocks.add(Material.JUNGLE_BUTTON);
                okBlocks.add(Material.SPRUCE_BUTTON);
            }

            if(ver >= 1.14) {
                okBlocks.add(Material.BAMBOO_SAPLING);
                okBlocks.add(Material.CORNFLOWER);
                okBlocks.add(Material.LILY_OF_THE_VALLEY);
                okBlocks.add(Material.WITHER_ROSE);
                okBlocks.add(Material.SWEET_BERRY_BUSH);
            }

            if(ver >= 1.16) {
                okBlocks.add(Material.SOUL_TORCH);
                okBlocks.add(Material.SOUL_WALL_TORCH);
                okBlocks.add(Material.CRIMSON_FUNGUS);
                okBlocks.add(Material.WARPED_FUNGUS);
                okBlocks.add(Material.CRIMSON_ROOTS);
                okBlocks.add(Material.WARPED_ROOTS);
                okBlocks.add(Material.NETHER_SPROUTS);
                okBlocks.add(Material.TWISTING_VINES);
                okBlocks.add(Material.TWISTING_VINES_PLANT);
                okBlocks.add(Material.WEEPING_VINES);
                okBlocks.add(Material.WEEPING_VINES_PLANT);
            }

            if(ver >= 1.17) {
                wallsigns.add(Material.HANGING_ROOTS);
                wallsigns.add(Material.MOSS_CARPET);
            }

            if(ver >= 1.19){
                wallsigns.add(Material.MANGROVE_PROPAGULE);
                wallsigns.add(Material.MANGROVE_BUTTON);
                wallsigns.add(Material.SCULK_VEIN);
            }

            if(ver >= 1.20){
                wallsigns.add(Material.CHERRY_WALL_SIGN);
                wallsigns.add(Material.CHERRY_SAPLING);
                wallsigns.add(Material.PINK_PETALS);
                wallsigns.add(Material.TORCHFLOWER);
                wallsigns.add(Material.PITCHER_PLANT);
            }

            // Short grass after the renaming of grass
            if(ver == 1.2 && subver >= 4)
                okBlocks.add(Material.SHORT_GRASS);

            // Together with the check just above, SHORT_GRASS is added for a parsed {1.2, 4 or
            // more} and for any version from 1.21 on. A version of {1.2, 3} gets nothing here and
            // relies on specialOkBlock matching GRASS instead.
            if(ver >= 1.21)
                okBlocks.add(Material.SHORT_GRASS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Signs count as ok blocks too.
        okBlocks.addAll(wallsigns);
        // These lists are copied only after every group above has run, so all sign types added
        // earlier end up in okBlocks. Elevator depends on this, because at its first level the
        // feet block is the found sign itself.
        okBlocks.addAll(signs);
        okBlocks.addAll(hangingsigns);

        // Elevator skips a floor found in this list just as it skips a passable one. So liquids,
        // panes, plates, gates and similar blocks never serve as the floor under a teleport.
        try {
            // replaceable Blocks but not ok to stand (pressure plates, trip-wires, fences and so on...)
            notOkFloorBlocks.add(Material.WATER);
            notOkFloorBlocks.add(Material.LAVA);
            notOkFloorBlocks.add(Material.TRIPWIRE_HOOK);
            notOkFloorBlocks.add(Material.TRIPWIRE);
            notOkFloorBlocks.add(Material.COBWEB);
            notOkFloorBlocks.add(Material.CACTUS);
            notOkFloorBlocks.add(Material.IRON_BARS);
            notOkFloorBlocks.add(Material.CAKE);
            notOkFloorBlocks.add(Material.GLASS_PANE);
            notOkFloorBlocks.add(Material.BLACK_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.BLUE_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.BROWN_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.CYAN_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.GRAY_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.GREEN_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.LIME_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.MAGENTA_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.ORANGE_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.PINK_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.PURPLE_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.RED_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.WHITE_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.YELLOW_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.LIGHT_BLUE_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.LIGHT_GRAY_STAINED_GLASS_PANE);
            notOkFloorBlocks.add(Material.OAK_PRESSURE_PLATE);
            notOkFloorBlocks.add(Material.ACACIA_FENCE_GATE);
            notOkFloorBlocks.add(Material.BIRCH_FENCE_GATE);
            notOkFloorBlocks.add(Material.JUNGLE_FENCE_GATE);
            notOkFloorBlocks.add(Material.OAK_FENCE_GATE);
            notOkFloorBlocks.add(Material.SPRUCE_FENCE_GATE);
            notOkFloorBlocks.add(Material.DARK_OAK_FENCE_GATE);

            // These groups use the same cumulative version gating as okBlocks.
            if(ver >= 1.13) {
                notOkFloorBlocks.add(Material.LIGHT_WEIGHTED_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.HEAVY_WEIGHTED_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.ACACIA_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.BIRCH_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.JUNGLE_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.SPRUCE_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.STONE_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.DARK_OAK_PRESSURE_PLATE);
            }

            if(ver >= 1.14) {
                notOkFloorBlocks.add(Material.CAMPFIRE);
            }

            if(ver >= 1.16) {
                notOkFloorBlocks.add(Material.SOUL_CAMPFIRE);
                notOkFloorBlocks.add(Material.CRIMSON_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.WARPED_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.POLISHED_BLACKSTONE_PRESSURE_PLATE);
                notOkFloorBlocks.add(Material.CRIMSON_FENCE_GATE);
                notOkFloorBlocks.add(Material.WARPED_FENCE_GATE);
            }

            if(ver >= 1.17) {
                notOkFloorBlocks.add(Material.BIG_DRIPLEAF);
                notOkFloorBlocks.add(Material.SMALL_DRIPLEAF);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the version on every call, and Elevator calls this up to three times per tested level.
     * It returns true only for a material named GRASS, and only when the version is at most 1.2
     * but not {1.2, 4 or more}. So {1.19, 0}, {1.2, 3} and a failed parse at 0 check the name,
     * while {1.2, 4} and {1.21, 0} always give false.
     */
    public Boolean specialOkBlock(Material checkblock) {
        double ver = 0;
        double subver = 0;
        Boolean ret = false;

        try {
            ver = pl.getVersion()[0];
            subver = pl.getVersion()[1];
        } catch (Exception ex) {
            pl.getLogger().severe("[ERROR] Could not identify or parse Server version.");
            ex.printStackTrace();
        }

        // Older versions name the short grass block GRASS
        if(ver <= 1.2 && !((ver == 1.2) && (subver >= 4))) {
            // toString on a Material gives its constant name, so this matches only the constant
            // named GRASS without the code ever referencing that constant.
            if (Objects.equals(checkblock.toString(), "GRASS"))
                ret = true;
        }

        return ret;
    }

    // Methods to get the ready to use array-lists of stuff for the signs
    public ArrayList<Material> getWallsigns() { return wallsigns; }

    /**
     * Each getter returns the stored list itself, not a copy. Every holder of this ItemLists
     * therefore shares it, and any change a caller makes is seen by all later lookups.
     */
    public ArrayList<Material> getSigns() {
        return signs;
    }

    public ArrayList<Material> getHangingSigns() {
        return hangingsigns;
    }

    public ArrayList<Material> getOkBlocks() {
        return okBlocks;
    }

    public ArrayList<Material> getNotOkFloorBlocks() {
        return notOkFloorBlocks;
    }
}
