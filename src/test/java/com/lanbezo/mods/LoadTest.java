/*
 * Checks that the mod loads: starting a Game brings a mixin into MinecraftServer, the
 * fabric-datagen entrypoints create exactly one pack, and getEnchantmentLevel returns the level
 * put on a stack for every public key in ModEnchantments, but 0 for an empty stack or for a key
 * that has no enchantment data.
 */
package com.lanbezo.mods;

import static com.lanbezo.mods.event.EnchantmentEventHandlers.getEnchantmentLevel;
import static org.junit.jupiter.api.Assertions.*;

import com.lanbezo.mods.enchantment.ModEnchantments;
import java.lang.reflect.Field;
import java.util.Arrays;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void startAppliesTheServerMixin() {
        new Game();
        // The mixin is detected by any declared MinecraftServer method whose name ends in $init.
        assertTrue(Arrays.stream(MinecraftServer.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("$init")));
    }

    @Test
    void dataGenerationCreatesOnePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        ModLoader.invoke("fabric-datagen", DataGeneratorEntrypoint.class, entry -> entry.onInitializeDataGenerator(generator));
        // The stub generator only counts createPack calls, so 1 means the entrypoints together
        // created exactly one pack.
        assertEquals(1, generator.packs);
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyKeyHasDataAndReadsTheLevelPutOnAStack() throws ReflectiveOperationException {
        Game game = new Game();
        for (Field field : ModEnchantments.class.getFields()) {
            class_5321<class_1887> key = (class_5321<class_1887>) field.get(null);
            // The field name is the failure message, naming the key that did not read back 2.
            assertEquals(2, getEnchantmentLevel(game.enchanted(key, 2), game.world, key), field.getName());
        }
        assertEquals(0, getEnchantmentLevel(class_1799.field_8037, game.world, ModEnchantments.WITHER));
        // A key in the mod's namespace with the path none; asking a WITHER stack for it must give
        // 0.
        class_5321<class_1887> noData = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655(ExtraEnchants.MOD_ID, "none"));
        assertEquals(0, getEnchantmentLevel(game.enchanted(ModEnchantments.WITHER, 1), game.world, noData));
    }
}
