/*
 * Runs the mod's main entrypoints once per JVM, when the class is first used, then gives each
 * instance a started server, the first world that server reports and a player spawned into that
 * world; enchanted returns a new stack holding the enchantment looked up by key in that world's
 * registries, at the given level.
 */
package com.lanbezo.mods;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.ModLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

/** The mod, started once through fabric.mod.json; each instance is a loaded world with a player. */
class Game {
    static {
        ModLoader.invoke("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    final MinecraftServer server = new MinecraftServer();
    final class_3218 world;
    final class_3222 player;

    Game() {
        server.start();
        world = server.method_3738().iterator().next();
        player = new class_3222(world);
        world.method_8649(player);
    }

    class_1799 enchanted(class_5321<class_1887> key, int level) {
        class_1799 stack = new class_1799(new class_1792());
        stack.addEnchantment(world.method_30349().method_30530(class_7924.field_41265).method_46747(key), level);
        return stack;
    }
}
