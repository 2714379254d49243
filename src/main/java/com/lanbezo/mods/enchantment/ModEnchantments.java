/*
 * Declares one namespaced registry key per custom enchantment, grouped by the gear that carries
 * it. The event handlers pass these keys to getEnchantmentLevel to read a level from an item. Each
 * key pairs the enchantment registry with an identifier made of MOD_ID and the given name, for
 * example extra-enchants:auto_smelter. Because register only builds keys, these fields can be
 * created in any order and need no game state.
 */
package com.lanbezo.mods.enchantment;

import com.lanbezo.mods.ExtraEnchants;

import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Custom Enchantment Definitions
 */
public class ModEnchantments {

    // ===== Tool Class =====
    public static final class_5321<class_1887> AUTO_SMELTER = register("auto_smelter");
    /**
     * The string passed to register becomes the identifier's path, so renaming it changes which
     * enchantment entry items are matched against, and existing enchanted items would no longer
     * read a level.
     */
    public static final class_5321<class_1887> BATCH_MINER = register("batch_miner");

    // ===== Weapon Class =====
    public static final class_5321<class_1887> FROSTBITE = register("frostbite");
    public static final class_5321<class_1887> WITHER = register("wither");
    public static final class_5321<class_1887> LIFESTEAL = register("lifesteal");
    public static final class_5321<class_1887> THUNDERSTRIKE = register("thunderstrike");

    // ===== Ranged Class =====
    public static final class_5321<class_1887> EXPLOSIVE_SHOT = register("explosive_shot");

    // ===== Armor Class =====
    public static final class_5321<class_1887> SHADOW_WALKER = register("shadow_walker");
    public static final class_5321<class_1887> HEAVY_WEIGHT = register("heavy_weight");
    /**
     * The handlers read MAGNETISM from the same equipment slot as HEAVY_WEIGHT and LAST_STAND, so
     * all three can sit on one item.
     */
    public static final class_5321<class_1887> MAGNETISM = register("magnetism");
    public static final class_5321<class_1887> LAST_STAND = register("last_stand");

    // ===== Head Class =====
    public static final class_5321<class_1887> NIGHT_OWL = register("night_owl");

    // ===== Fishing Class =====
    public static final class_5321<class_1887> LUCK_OF_THE_SEA_PLUS = register("luck_of_the_sea_plus");

    // ===== Registration Method =====
    private static class_5321<class_1887> register(String name) {
        // Builds only a key in the enchantment registry; nothing here adds an enchantment.
        return class_5321.method_29179(
                class_7924.field_41265,
                class_2960.method_60655(ExtraEnchants.MOD_ID, name)
        );
    }
}
