package com.lanbezo.mods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.loader.ModLoader;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void startRegistersEveryListenerAndAppliesTheServerMixin() {
        new Game();
        for (List<?> listeners : List.of(PlayerBlockBreakEvents.BEFORE.listeners, PlayerBlockBreakEvents.AFTER.listeners,
                AttackEntityCallback.EVENT.listeners, ServerLivingEntityEvents.ALLOW_DAMAGE.listeners,
                ServerTickEvents.END_SERVER_TICK.listeners)) {
            assertEquals(1, listeners.size());
        }
        assertTrue(Arrays.stream(MinecraftServer.class.getDeclaredMethods()).anyMatch(m -> m.getName().endsWith("$init")));
    }

    @Test
    void dataGenerationCreatesOnePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        ModLoader.invoke("fabric-datagen", DataGeneratorEntrypoint.class, entry -> entry.onInitializeDataGenerator(generator));
        assertEquals(1, generator.packs);
    }
}
