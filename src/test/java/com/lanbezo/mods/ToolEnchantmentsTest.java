package com.lanbezo.mods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbezo.mods.enchantment.ModEnchantments;
import java.util.List;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import org.junit.jupiter.api.Test;

class ToolEnchantmentsTest {
    private final Game game = new Game();
    private final class_2338 pos = new class_2338(2, 2, 2);

    /** Breaks a block of this kind at pos and returns the drops of this break. */
    private List<class_1542> breakWith(class_1799 tool, class_2248 block) {
        game.world.entities.removeIf(class_1542.class::isInstance);
        game.world.blocks.put(pos, block.defaultState);
        game.player.method_5673(class_1304.MAINHAND, tool);
        game.player.tryBreakBlock(pos);
        assertEquals(class_2246.AIR, game.world.method_8320(pos).method_26204());
        return game.world.entities.stream().filter(class_1542.class::isInstance).map(class_1542.class::cast).toList();
    }

    @Test
    void autoSmelterDropsOneIngotInPlaceOfTheOre() {
        class_1799 pickaxe = game.enchanted(ModEnchantments.AUTO_SMELTER, 3);
        List<class_1542> drops = breakWith(pickaxe, class_2246.field_10212);
        assertEquals(1, drops.size());
        assertEquals(class_1802.field_8620, drops.get(0).stack.item);
        assertEquals(new class_243(2.5, 2.5, 2.5), drops.get(0).method_19538());
        assertEquals(class_1802.field_8695, breakWith(pickaxe, class_2246.field_29026).get(0).stack.item);
    }

    @Test
    void stoneAndUnenchantedBreaksDropTheBlocksOwnItem() {
        assertEquals(class_2246.field_10340.drop, breakWith(game.enchanted(ModEnchantments.AUTO_SMELTER, 3), class_2246.field_10340).get(0).stack.item);
        List<class_1542> drops = breakWith(new class_1799(new class_1792()), class_2246.field_10212);
        assertEquals(1, drops.size());
        assertEquals(class_1802.RAW_IRON, drops.get(0).stack.item);
    }

    private int stoneLeftAfterBatchMining(int level) {
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++)
                for (int z = 0; z < 5; z++) game.world.blocks.put(new class_2338(x, y, z), class_2246.field_10340.defaultState);
        int drops = breakWith(game.enchanted(ModEnchantments.BATCH_MINER, level), class_2246.field_10340).size();
        assertEquals(125 - game.world.blocks.size(), drops);
        return game.world.blocks.size();
    }

    @Test
    void batchMinerBreaksConnectedBlocksUpToItsLimit() {
        assertEquals(125 - 13, stoneLeftAfterBatchMining(1));
        assertEquals(125 - 28, stoneLeftAfterBatchMining(2));
    }

    @Test
    void batchMinerFollowsOnlyTheSameMineableKind() {
        game.world.blocks.put(pos.method_10069(1, 0, 0), class_2246.field_10474.defaultState);
        game.world.blocks.put(pos.method_10069(2, 0, 0), class_2246.field_10340.defaultState);
        game.world.blocks.put(pos.method_10069(-1, 0, 0), class_2246.field_10212.defaultState);
        breakWith(game.enchanted(ModEnchantments.BATCH_MINER, 2), class_2246.field_10340);
        assertEquals(3, game.world.blocks.size());
        breakWith(game.enchanted(ModEnchantments.BATCH_MINER, 2), class_2246.field_10212);
        assertEquals(3, game.world.blocks.size());
    }
}
