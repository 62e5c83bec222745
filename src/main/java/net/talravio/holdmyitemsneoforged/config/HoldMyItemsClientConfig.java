/*
 * Builds one NeoForge client config spec through a single shared builder. Each call to group
 * pushes a named section, defines seven bounded doubles and pops back out. The returned array is
 * then split into public per-axis fields that callers read with get(). Static fields initialise in
 * source order, so BUILDER must exist before the first group call, and every section must be
 * defined before the jiggle value re-enters its section. CLIENT_CONFIG is built last, so it
 * captures them all. A test finds this exact spec registered as the mod's CLIENT config.
 */
package net.talravio.holdmyitemsneoforged.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client config: one section per item group, each with an offset, a rotation in degrees and a
 * scale that ItemPose and HeldItemsMixin apply to that group. Offsets and rotations default to 0
 * and scales to 1, which the callers skip as identity.
 */
public class HoldMyItemsClientConfig {

    /**
     * Shared by group, the jiggle definition and CLIENT_CONFIG. Its push/pop nesting is live
     * state, so every push needs a matching pop before build, or later values would land inside
     * the wrong section.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Slot order comes from group: 0 to 2 are offsets, 3 to 5 are rotations in degrees, and 6 is
     * scale. The arrays stay private, and only the named fields below are public.
     */
    private static final ModConfigSpec.DoubleValue[] PICKAXE = group("pickaxe");
    /**
     * Each name takes its slot by index, so a wrong index silently swaps settings. For example,
     * PICKAXE[6] is scale with default 1.0, while PICKAXE[3] is rotX with default 0.0. Every field
     * is the same DoubleValue object that group created, so editing offsetX under [pickaxe]
     * changes what PICKAXE_OFFSET_X.get() returns.
     */
    public static final ModConfigSpec.DoubleValue PICKAXE_OFFSET_X = PICKAXE[0], PICKAXE_OFFSET_Y = PICKAXE[1], PICKAXE_OFFSET_Z = PICKAXE[2],
            PICKAXE_ROT_X = PICKAXE[3], PICKAXE_ROT_Y = PICKAXE[4], PICKAXE_ROT_Z = PICKAXE[5], PICKAXE_SCALE = PICKAXE[6];
    private static final ModConfigSpec.DoubleValue[] SHOVEL = group("shovel");
    public static final ModConfigSpec.DoubleValue SHOVEL_OFFSET_X = SHOVEL[0], SHOVEL_OFFSET_Y = SHOVEL[1], SHOVEL_OFFSET_Z = SHOVEL[2],
            SHOVEL_ROT_X = SHOVEL[3], SHOVEL_ROT_Y = SHOVEL[4], SHOVEL_ROT_Z = SHOVEL[5], SHOVEL_SCALE = SHOVEL[6];
    private static final ModConfigSpec.DoubleValue[] AXE = group("axe");
    public static final ModConfigSpec.DoubleValue AXE_OFFSET_X = AXE[0], AXE_OFFSET_Y = AXE[1], AXE_OFFSET_Z = AXE[2],
            AXE_ROT_X = AXE[3], AXE_ROT_Y = AXE[4], AXE_ROT_Z = AXE[5], AXE_SCALE = AXE[6];
    /**
     * Setting offsetX = 0.5 under [sword] moves the held sword about 0.45 in the hand's space,
     * because the hand pose scales the item by 0.9. The shift is mirrored outward for the off
     * hand, as the config test checks.
     */
    private static final ModConfigSpec.DoubleValue[] SWORD = group("sword");
    public static final ModConfigSpec.DoubleValue SWORD_OFFSET_X = SWORD[0], SWORD_OFFSET_Y = SWORD[1], SWORD_OFFSET_Z = SWORD[2],
            SWORD_ROT_X = SWORD[3], SWORD_ROT_Y = SWORD[4], SWORD_ROT_Z = SWORD[5], SWORD_SCALE = SWORD[6];
    private static final ModConfigSpec.DoubleValue[] SPEAR = group("spear");
    public static final ModConfigSpec.DoubleValue SPEAR_OFFSET_X = SPEAR[0], SPEAR_OFFSET_Y = SPEAR[1], SPEAR_OFFSET_Z = SPEAR[2],
            SPEAR_ROT_X = SPEAR[3], SPEAR_ROT_Y = SPEAR[4], SPEAR_ROT_Z = SPEAR[5], SPEAR_SCALE = SPEAR[6];
    private static final ModConfigSpec.DoubleValue[] MACE = group("mace");
    public static final ModConfigSpec.DoubleValue MACE_OFFSET_X = MACE[0], MACE_OFFSET_Y = MACE[1], MACE_OFFSET_Z = MACE[2],
            MACE_ROT_X = MACE[3], MACE_ROT_Y = MACE[4], MACE_ROT_Z = MACE[5], MACE_SCALE = MACE[6];
    private static final ModConfigSpec.DoubleValue[] TRIDENT = group("trident");
    public static final ModConfigSpec.DoubleValue TRIDENT_OFFSET_X = TRIDENT[0], TRIDENT_OFFSET_Y = TRIDENT[1], TRIDENT_OFFSET_Z = TRIDENT[2],
            TRIDENT_ROT_X = TRIDENT[3], TRIDENT_ROT_Y = TRIDENT[4], TRIDENT_ROT_Z = TRIDENT[5], TRIDENT_SCALE = TRIDENT[6];
    private static final ModConfigSpec.DoubleValue[] HOE = group("hoe");
    public static final ModConfigSpec.DoubleValue HOE_OFFSET_X = HOE[0], HOE_OFFSET_Y = HOE[1], HOE_OFFSET_Z = HOE[2],
            HOE_ROT_X = HOE[3], HOE_ROT_Y = HOE[4], HOE_ROT_Z = HOE[5], HOE_SCALE = HOE[6];
    private static final ModConfigSpec.DoubleValue[] MAP = group("map");
    public static final ModConfigSpec.DoubleValue MAP_OFFSET_X = MAP[0], MAP_OFFSET_Y = MAP[1], MAP_OFFSET_Z = MAP[2],
            MAP_ROT_X = MAP[3], MAP_ROT_Y = MAP[4], MAP_ROT_Z = MAP[5], MAP_SCALE = MAP[6];
    private static final ModConfigSpec.DoubleValue[] BUCKET = group("bucket");
    public static final ModConfigSpec.DoubleValue BUCKET_OFFSET_X = BUCKET[0], BUCKET_OFFSET_Y = BUCKET[1], BUCKET_OFFSET_Z = BUCKET[2],
            BUCKET_ROT_X = BUCKET[3], BUCKET_ROT_Y = BUCKET[4], BUCKET_ROT_Z = BUCKET[5], BUCKET_SCALE = BUCKET[6];
    private static final ModConfigSpec.DoubleValue[] FOOD = group("food");
    public static final ModConfigSpec.DoubleValue FOOD_OFFSET_X = FOOD[0], FOOD_OFFSET_Y = FOOD[1], FOOD_OFFSET_Z = FOOD[2],
            FOOD_ROT_X = FOOD[3], FOOD_ROT_Y = FOOD[4], FOOD_ROT_Z = FOOD[5], FOOD_SCALE = FOOD[6];
    private static final ModConfigSpec.DoubleValue[] BUTTON = group("button");
    public static final ModConfigSpec.DoubleValue BUTTON_OFFSET_X = BUTTON[0], BUTTON_OFFSET_Y = BUTTON[1], BUTTON_OFFSET_Z = BUTTON[2],
            BUTTON_ROT_X = BUTTON[3], BUTTON_ROT_Y = BUTTON[4], BUTTON_ROT_Z = BUTTON[5], BUTTON_SCALE = BUTTON[6];
    private static final ModConfigSpec.DoubleValue[] CANDLE = group("candle");
    public static final ModConfigSpec.DoubleValue CANDLE_OFFSET_X = CANDLE[0], CANDLE_OFFSET_Y = CANDLE[1], CANDLE_OFFSET_Z = CANDLE[2],
            CANDLE_ROT_X = CANDLE[3], CANDLE_ROT_Y = CANDLE[4], CANDLE_ROT_Z = CANDLE[5], CANDLE_SCALE = CANDLE[6];
    private static final ModConfigSpec.DoubleValue[] DOOR = group("door");
    public static final ModConfigSpec.DoubleValue DOOR_OFFSET_X = DOOR[0], DOOR_OFFSET_Y = DOOR[1], DOOR_OFFSET_Z = DOOR[2],
            DOOR_ROT_X = DOOR[3], DOOR_ROT_Y = DOOR[4], DOOR_ROT_Z = DOOR[5], DOOR_SCALE = DOOR[6];
    private static final ModConfigSpec.DoubleValue[] BED = group("bed");
    public static final ModConfigSpec.DoubleValue BED_OFFSET_X = BED[0], BED_OFFSET_Y = BED[1], BED_OFFSET_Z = BED[2],
            BED_ROT_X = BED[3], BED_ROT_Y = BED[4], BED_ROT_Z = BED[5], BED_SCALE = BED[6];
    private static final ModConfigSpec.DoubleValue[] BOW = group("bow");
    public static final ModConfigSpec.DoubleValue BOW_OFFSET_X = BOW[0], BOW_OFFSET_Y = BOW[1], BOW_OFFSET_Z = BOW[2],
            BOW_ROT_X = BOW[3], BOW_ROT_Y = BOW[4], BOW_ROT_Z = BOW[5], BOW_SCALE = BOW[6];
    private static final ModConfigSpec.DoubleValue[] CROSSBOW = group("crossbow");
    public static final ModConfigSpec.DoubleValue CROSSBOW_OFFSET_X = CROSSBOW[0], CROSSBOW_OFFSET_Y = CROSSBOW[1], CROSSBOW_OFFSET_Z = CROSSBOW[2],
            CROSSBOW_ROT_X = CROSSBOW[3], CROSSBOW_ROT_Y = CROSSBOW[4], CROSSBOW_ROT_Z = CROSSBOW[5], CROSSBOW_SCALE = CROSSBOW[6];
    private static final ModConfigSpec.DoubleValue[] SHIELD = group("shield");
    public static final ModConfigSpec.DoubleValue SHIELD_OFFSET_X = SHIELD[0], SHIELD_OFFSET_Y = SHIELD[1], SHIELD_OFFSET_Z = SHIELD[2],
            SHIELD_ROT_X = SHIELD[3], SHIELD_ROT_Y = SHIELD[4], SHIELD_ROT_Z = SHIELD[5], SHIELD_SCALE = SHIELD[6];
    private static final ModConfigSpec.DoubleValue[] STICKSNBONES = group("sticksnbones");
    public static final ModConfigSpec.DoubleValue STICKSNBONES_OFFSET_X = STICKSNBONES[0], STICKSNBONES_OFFSET_Y = STICKSNBONES[1], STICKSNBONES_OFFSET_Z = STICKSNBONES[2],
            STICKSNBONES_ROT_X = STICKSNBONES[3], STICKSNBONES_ROT_Y = STICKSNBONES[4], STICKSNBONES_ROT_Z = STICKSNBONES[5], STICKSNBONES_SCALE = STICKSNBONES[6];
    /**
     * A key of its own, separate from [head] below. Tuning one leaves the other at its defaults.
     */
    private static final ModConfigSpec.DoubleValue[] DRAGONHEAD = group("dragonhead");
    public static final ModConfigSpec.DoubleValue DRAGONHEAD_OFFSET_X = DRAGONHEAD[0], DRAGONHEAD_OFFSET_Y = DRAGONHEAD[1], DRAGONHEAD_OFFSET_Z = DRAGONHEAD[2],
            DRAGONHEAD_ROT_X = DRAGONHEAD[3], DRAGONHEAD_ROT_Y = DRAGONHEAD[4], DRAGONHEAD_ROT_Z = DRAGONHEAD[5], DRAGONHEAD_SCALE = DRAGONHEAD[6];
    private static final ModConfigSpec.DoubleValue[] HEAD = group("head");
    public static final ModConfigSpec.DoubleValue HEAD_OFFSET_X = HEAD[0], HEAD_OFFSET_Y = HEAD[1], HEAD_OFFSET_Z = HEAD[2],
            HEAD_ROT_X = HEAD[3], HEAD_ROT_Y = HEAD[4], HEAD_ROT_Z = HEAD[5], HEAD_SCALE = HEAD[6];
    private static final ModConfigSpec.DoubleValue[] GENERIC = group("generic");
    public static final ModConfigSpec.DoubleValue GENERIC_OFFSET_X = GENERIC[0], GENERIC_OFFSET_Y = GENERIC[1], GENERIC_OFFSET_Z = GENERIC[2],
            GENERIC_ROT_X = GENERIC[3], GENERIC_ROT_Y = GENERIC[4], GENERIC_ROT_Z = GENERIC[5], GENERIC_SCALE = GENERIC[6];
    private static final ModConfigSpec.DoubleValue[] SIGN = group("sign");
    public static final ModConfigSpec.DoubleValue SIGN_OFFSET_X = SIGN[0], SIGN_OFFSET_Y = SIGN[1], SIGN_OFFSET_Z = SIGN[2],
            SIGN_ROT_X = SIGN[3], SIGN_ROT_Y = SIGN[4], SIGN_ROT_Z = SIGN[5], SIGN_SCALE = SIGN[6];
    /**
     * Section names are used as written, underscore included, so the file's table is
     * [hanging_sign].
     */
    private static final ModConfigSpec.DoubleValue[] HANGING_SIGN = group("hanging_sign");
    public static final ModConfigSpec.DoubleValue HANGING_SIGN_OFFSET_X = HANGING_SIGN[0], HANGING_SIGN_OFFSET_Y = HANGING_SIGN[1], HANGING_SIGN_OFFSET_Z = HANGING_SIGN[2],
            HANGING_SIGN_ROT_X = HANGING_SIGN[3], HANGING_SIGN_ROT_Y = HANGING_SIGN[4], HANGING_SIGN_ROT_Z = HANGING_SIGN[5], HANGING_SIGN_SCALE = HANGING_SIGN[6];
    private static final ModConfigSpec.DoubleValue[] FLOWER_BASKET = group("flower_basket");
    public static final ModConfigSpec.DoubleValue FLOWER_BASKET_OFFSET_X = FLOWER_BASKET[0], FLOWER_BASKET_OFFSET_Y = FLOWER_BASKET[1], FLOWER_BASKET_OFFSET_Z = FLOWER_BASKET[2],
            FLOWER_BASKET_ROT_X = FLOWER_BASKET[3], FLOWER_BASKET_ROT_Y = FLOWER_BASKET[4], FLOWER_BASKET_ROT_Z = FLOWER_BASKET[5], FLOWER_BASKET_SCALE = FLOWER_BASKET[6];
    private static final ModConfigSpec.DoubleValue[] SOPHISTICATED = group("sophisticated");
    public static final ModConfigSpec.DoubleValue SOPHISTICATED_OFFSET_X = SOPHISTICATED[0], SOPHISTICATED_OFFSET_Y = SOPHISTICATED[1], SOPHISTICATED_OFFSET_Z = SOPHISTICATED[2],
            SOPHISTICATED_ROT_X = SOPHISTICATED[3], SOPHISTICATED_ROT_Y = SOPHISTICATED[4], SOPHISTICATED_ROT_Z = SOPHISTICATED[5], SOPHISTICATED_SCALE = SOPHISTICATED[6];
    /**
     * Setting scale = 2.0 under [axolotl] doubles the size of the held axolotl bucket's geometry,
     * measured by the cube root of its pose determinant.
     */
    private static final ModConfigSpec.DoubleValue[] AXOLOTL = group("axolotl");
    public static final ModConfigSpec.DoubleValue AXOLOTL_OFFSET_X = AXOLOTL[0], AXOLOTL_OFFSET_Y = AXOLOTL[1], AXOLOTL_OFFSET_Z = AXOLOTL[2],
            AXOLOTL_ROT_X = AXOLOTL[3], AXOLOTL_ROT_Y = AXOLOTL[4], AXOLOTL_ROT_Z = AXOLOTL[5], AXOLOTL_SCALE = AXOLOTL[6];
    private static final ModConfigSpec.DoubleValue[] PUFFERFISH = group("pufferfish");
    public static final ModConfigSpec.DoubleValue PUFFERFISH_OFFSET_X = PUFFERFISH[0], PUFFERFISH_OFFSET_Y = PUFFERFISH[1], PUFFERFISH_OFFSET_Z = PUFFERFISH[2],
            PUFFERFISH_ROT_X = PUFFERFISH[3], PUFFERFISH_ROT_Y = PUFFERFISH[4], PUFFERFISH_ROT_Z = PUFFERFISH[5], PUFFERFISH_SCALE = PUFFERFISH[6];
    /**
     * This section is pushed again below for jiggle, so [sulfur_cube] ends up holding eight values
     * while every other section holds seven.
     */
    private static final ModConfigSpec.DoubleValue[] SULFUR_CUBE = group("sulfur_cube");
    public static final ModConfigSpec.DoubleValue SULFUR_CUBE_OFFSET_X = SULFUR_CUBE[0], SULFUR_CUBE_OFFSET_Y = SULFUR_CUBE[1], SULFUR_CUBE_OFFSET_Z = SULFUR_CUBE[2],
            SULFUR_CUBE_ROT_X = SULFUR_CUBE[3], SULFUR_CUBE_ROT_Y = SULFUR_CUBE[4], SULFUR_CUBE_ROT_Z = SULFUR_CUBE[5], SULFUR_CUBE_SCALE = SULFUR_CUBE[6];
    private static final ModConfigSpec.DoubleValue[] SALMON = group("salmon");
    public static final ModConfigSpec.DoubleValue SALMON_OFFSET_X = SALMON[0], SALMON_OFFSET_Y = SALMON[1], SALMON_OFFSET_Z = SALMON[2],
            SALMON_ROT_X = SALMON[3], SALMON_ROT_Y = SALMON[4], SALMON_ROT_Z = SALMON[5], SALMON_SCALE = SALMON[6];
    private static final ModConfigSpec.DoubleValue[] COD = group("cod");
    public static final ModConfigSpec.DoubleValue COD_OFFSET_X = COD[0], COD_OFFSET_Y = COD[1], COD_OFFSET_Z = COD[2],
            COD_ROT_X = COD[3], COD_ROT_Y = COD[4], COD_ROT_Z = COD[5], COD_SCALE = COD[6];
    private static final ModConfigSpec.DoubleValue[] TROPICAL_FISH = group("tropical_fish");
    public static final ModConfigSpec.DoubleValue TROPICAL_FISH_OFFSET_X = TROPICAL_FISH[0], TROPICAL_FISH_OFFSET_Y = TROPICAL_FISH[1], TROPICAL_FISH_OFFSET_Z = TROPICAL_FISH[2],
            TROPICAL_FISH_ROT_X = TROPICAL_FISH[3], TROPICAL_FISH_ROT_Y = TROPICAL_FISH[4], TROPICAL_FISH_ROT_Z = TROPICAL_FISH[5], TROPICAL_FISH_SCALE = TROPICAL_FISH[6];
    /**
     * Distinct from [boat] below. The two are separate tables, so a value set in one does not
     * carry over to the other.
     */
    private static final ModConfigSpec.DoubleValue[] CHEST_BOAT = group("chest_boat");
    public static final ModConfigSpec.DoubleValue CHEST_BOAT_OFFSET_X = CHEST_BOAT[0], CHEST_BOAT_OFFSET_Y = CHEST_BOAT[1], CHEST_BOAT_OFFSET_Z = CHEST_BOAT[2],
            CHEST_BOAT_ROT_X = CHEST_BOAT[3], CHEST_BOAT_ROT_Y = CHEST_BOAT[4], CHEST_BOAT_ROT_Z = CHEST_BOAT[5], CHEST_BOAT_SCALE = CHEST_BOAT[6];
    private static final ModConfigSpec.DoubleValue[] BOAT = group("boat");
    public static final ModConfigSpec.DoubleValue BOAT_OFFSET_X = BOAT[0], BOAT_OFFSET_Y = BOAT[1], BOAT_OFFSET_Z = BOAT[2],
            BOAT_ROT_X = BOAT[3], BOAT_ROT_Y = BOAT[4], BOAT_ROT_Z = BOAT[5], BOAT_SCALE = BOAT[6];
    private static final ModConfigSpec.DoubleValue[] TADPOLE = group("tadpole");
    public static final ModConfigSpec.DoubleValue TADPOLE_OFFSET_X = TADPOLE[0], TADPOLE_OFFSET_Y = TADPOLE[1], TADPOLE_OFFSET_Z = TADPOLE[2],
            TADPOLE_ROT_X = TADPOLE[3], TADPOLE_ROT_Y = TADPOLE[4], TADPOLE_ROT_Z = TADPOLE[5], TADPOLE_SCALE = TADPOLE[6];

    /** How strongly the sulfur cube in its bucket squashes, stretches and sways; 0 holds it still. */
    public static final ModConfigSpec.DoubleValue SULFUR_CUBE_JIGGLE =
            BUILDER.push("sulfur_cube").defineInRange("jiggle", 1.0, 0.0, 5.0);

    /**
     * This pop closes the sulfur_cube section that the jiggle definition reopened, returning the
     * builder to the root before build. Calling build earlier would leave out any value defined
     * after it, which is why this field sits last in the class.
     */
    public static final ModConfigSpec CLIENT_CONFIG = BUILDER.pop().build();

    /** Defines one section's offset, rotation and scale, in the order the fields above take them. */
    private static ModConfigSpec.DoubleValue[] group(String section) {
        // Each push nests the following defines under this name, so the TOML file holds a table
        // such as [sword] with offsetX and its siblings beneath it.
        BUILDER.push(section);
        // Bounds are offsets -5 to 5, rotations -180 to 180 degrees, and scale 0.05 to 5. The
        // lower scale bound keeps scale above zero, so an item can never collapse or turn inside
        // out.
        ModConfigSpec.DoubleValue[] values = {
                BUILDER.defineInRange("offsetX", 0.0, -5.0, 5.0),
                BUILDER.defineInRange("offsetY", 0.0, -5.0, 5.0),
                BUILDER.defineInRange("offsetZ", 0.0, -5.0, 5.0),
                BUILDER.defineInRange("rotX", 0.0, -180.0, 180.0),
                BUILDER.defineInRange("rotY", 0.0, -180.0, 180.0),
                BUILDER.defineInRange("rotZ", 0.0, -180.0, 180.0),
                BUILDER.defineInRange("scale", 1.0, 0.05, 5.0)
        };
        // Returning to the root here makes the next group call start a sibling section rather than
        // nesting inside this one.
        BUILDER.pop();
        // The array is in definition order, which matches the order the config screen lists keys
        // in the config test: offsetX through scale.
        return values;
    }
}
