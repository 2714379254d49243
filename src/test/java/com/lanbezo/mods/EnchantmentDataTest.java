package com.lanbezo.mods;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanbezo.mods.enchantment.ModEnchantments;
import com.lanbezo.mods.event.EnchantmentEventHandlers;
import java.lang.reflect.Field;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import org.junit.jupiter.api.Test;

class EnchantmentDataTest {
    @Test
    @SuppressWarnings("unchecked")
    void everyKeyReadsTheLevelPutOnAStack() throws ReflectiveOperationException {
        Game game = new Game();
        for (Field field : ModEnchantments.class.getFields()) {
            class_5321<class_1887> key = (class_5321<class_1887>) field.get(null);
            assertEquals(2, EnchantmentEventHandlers.getEnchantmentLevel(game.enchanted(key, 2), game.world, key), field.getName());
        }
        class_1799 fishingRod = game.enchanted(ModEnchantments.LUCK_OF_THE_SEA_PLUS, 3);
        assertEquals(0, EnchantmentEventHandlers.getEnchantmentLevel(fishingRod, game.world, ModEnchantments.WITHER));
        assertEquals(0, EnchantmentEventHandlers.getEnchantmentLevel(class_1799.field_8037, game.world, ModEnchantments.WITHER));
        class_5321<class_1887> noData = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(ExtraEnchants.MOD_ID, "no_such"));
        assertEquals(0, EnchantmentEventHandlers.getEnchantmentLevel(new class_1799(new class_1792()), game.world, noData));
    }
}
