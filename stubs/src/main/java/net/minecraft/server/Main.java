// Stand-in for Minecraft's dedicated server start: runs the mod's "main" entrypoints and a short game, or with
// -Dfabric-api.datagen its "fabric-datagen" entrypoints, as Fabric API's data generation does.
package net.minecraft.server;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.ModLoader;

public class Main {
    public static void main(String[] args) {
        if (System.getProperty("fabric-api.datagen") != null) {
            FabricDataGenerator generator = new FabricDataGenerator();
            ModLoader.invoke("fabric-datagen", DataGeneratorEntrypoint.class, entry -> entry.onInitializeDataGenerator(generator));
            System.out.println("Data generation created " + generator.packs + " pack(s)");
            return;
        }
        ModLoader.invoke("main", ModInitializer.class, ModInitializer::onInitialize);
        MinecraftServer server = new MinecraftServer();
        server.start();
        for (int i = 0; i < 20; i++) server.tick();
        System.out.println("Stopped after 20 ticks");
    }
}
