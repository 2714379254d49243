/*
 * Exercises each enchantment from ModEnchantments in a stub game: a test puts a stack from
 * Game.enchanted into an equipment slot, then breaks a block, attacks, fires an arrow or ticks the
 * server, and checks the resulting blocks, drops, health, velocity, status effects and spawned
 * entities. The helpers breakWith, attackWith and wear set the slot first, so the stack is in
 * place when the action runs.
 */
package com.lanbezo.mods;

import static com.lanbezo.mods.enchantment.ModEnchantments.*;
import static com.lanbezo.mods.event.EnchantmentEventHandlers.getEnchantmentLevel;
import static net.minecraft.class_1294.*;
import static net.minecraft.class_1304.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

/** Each enchantment at work in a loaded world. */
class EnchantmentEffectsTest {
    private final Game game = new Game();
    private final class_3218 world = game.world;
    private final class_3222 player = game.player;

    // ===== Tools =====
    private final class_2338 pos = new class_2338(2, 2, 2);

    /** Breaks a block of this kind at pos and returns the drops of this break. */
    private List<class_1542> breakWith(class_1799 tool, class_2248 block) {
        // Removes drops left by earlier breaks in this test, so the returned list holds only what
        // this break produced; other entities, such as the player, stay.
        world.entities.removeIf(class_1542.class::isInstance);
        world.blocks.put(pos, block.defaultState);
        player.method_5673(MAINHAND, tool);
        player.tryBreakBlock(pos);
        // An unset position reads as AIR in the stub world, so this checks that the block was
        // really removed and not just turned into drops.
        assertEquals(class_2246.AIR, world.method_8320(pos).method_26204());
        return world.entities.stream().filter(class_1542.class::isInstance).map(class_1542.class::cast).toList();
    }

    @Test
    void autoSmelterDropsOneIngotInPlaceOfAnOreOnly() {
        class_1799 pickaxe = game.enchanted(AUTO_SMELTER, 3);
        List<class_1542> drops = breakWith(pickaxe, class_2246.field_10212);
        assertEquals(1, drops.size());
        assertEquals(class_1802.field_8620, drops.get(0).stack.item);
        assertEquals(new class_243(2.5, 2.5, 2.5), drops.get(0).method_19538());
        assertEquals(class_2246.field_10340.drop, breakWith(pickaxe, class_2246.field_10340).get(0).stack.item);
    }

    private int stoneLeftAfterBatchMining(int level) {
        // Fills all 125 positions of a 5 x 5 x 5 cube, pos included; put overwrites, so a second
        // call in the same test starts again from the full cube.
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++)
                for (int z = 0; z < 5; z++) world.blocks.put(new class_2338(x, y, z), class_2246.field_10340.defaultState);
        int drops = breakWith(game.enchanted(BATCH_MINER, level), class_2246.field_10340).size();
        // Each removed block must give exactly one drop: for example, 125 placed and 112 left
        // means 13 drops.
        assertEquals(125 - world.blocks.size(), drops);
        return world.blocks.size();
    }

    @Test
    void batchMinerBreaksConnectedBlocksUpToItsLimit() {
        assertEquals(125 - 13, stoneLeftAfterBatchMining(1));
        assertEquals(125 - 28, stoneLeftAfterBatchMining(2));
    }

    @Test
    void batchMinerFollowsOnlyTheSameMineableKind() {
        world.blocks.put(pos.method_10069(1, 0, 0), class_2246.field_10474.defaultState);
        world.blocks.put(pos.method_10069(2, 0, 0), class_2246.field_10340.defaultState);
        world.blocks.put(pos.method_10069(-1, 0, 0), class_2246.field_10212.defaultState);
        // Only pos goes: the same kind at pos+2 is cut off by the different block at pos+1, which
        // leaves 3 entries.
        breakWith(game.enchanted(BATCH_MINER, 2), class_2246.field_10340);
        assertEquals(3, world.blocks.size());
        // field_10212 placed again at pos is broken alone; its same-kind neighbour at pos-1 stays,
        // so the count is still 3.
        breakWith(game.enchanted(BATCH_MINER, 2), class_2246.field_10212);
        assertEquals(3, world.blocks.size());
    }

    // ===== Weapons =====
    private final class_1309 target = new class_1309(world);

    private void attackWith(class_1799 weapon) {
        player.method_5673(MAINHAND, weapon);
        player.attack(target);
    }

    @Test
    void frostbiteWitherAndLifestealActOnEachHit() {
        player.health = 10;
        attackWith(game.enchanted(FROSTBITE, 2));
        assertEquals(30, target.effects.get(field_5909).duration);
        assertEquals(1, target.effects.get(field_5909).amplifier);
        attackWith(game.enchanted(WITHER, 1));
        assertEquals(160, target.effects.get(field_5920).duration);
        assertEquals(0, target.effects.get(field_5920).amplifier);
        assertEquals(10, player.health);
        attackWith(game.enchanted(LIFESTEAL, 3));
        assertEquals(13, player.health);
        // Three attacks of 1 damage each, starting from 20, leave 17, so none of the three
        // enchantments cancelled a hit.
        assertEquals(17, target.health);
    }

    @Test
    void thunderstrikeStrikesAboutOneFallingHitInFive() {
        world.field_9229.setSeed(7);
        target.method_5814(3, 4, 5);
        // field_6017 is non-zero for the enchanted hits and is set back to 0 below, where no bolt
        // may appear.
        player.field_6017 = 2;
        for (int i = 0; i < 1000; i++) attackWith(game.enchanted(THUNDERSTRIKE, 3));
        long bolts = world.entities.stream().filter(class_1538.class::isInstance).count();
        // 1000 hits at one in five give about 200; the range from 170 to 250 allows for chance.
        assertTrue(bolts > 170 && bolts < 250, bolts + " strikes");
        player.field_6017 = 0;
        for (int i = 0; i < 200; i++) player.attack(target);
        // The one extra entity is the player that Game spawned; the target was never added to the
        // world.
        assertEquals(bolts + 1, world.entities.size());
        for (class_1297 entity : world.entities) {
            if (entity instanceof class_1538 bolt) {
                assertFalse(bolt.cosmetic);
                assertEquals(target.method_19538(), bolt.method_19538());
            }
        }
    }

    @Test
    void explosiveShotExplodesAtALivingTargetHitByAPlayersArrow() {
        class_1799 bow = game.enchanted(EXPLOSIVE_SHOT, 2);
        target.method_5814(1, 2, 3);
        player.method_5673(MAINHAND, bow);
        // Of the five hits below, two explode: a player's arrow with the bow in the main hand, and
        // one with the bow in the off hand while the main hand is empty; hitting an item entity,
        // an arrow owned by a living non-player, and a plain item in the off hand give none.
        new class_1665(world, player).hit(target);
        new class_1665(world, player).hit(new class_1542(world, 1, 2, 3, bow));
        new class_1665(world, new class_1309(world)).hit(target);
        player.method_5673(MAINHAND, class_1799.field_8037);
        player.method_5673(OFFHAND, bow);
        new class_1665(world, player).hit(target);
        player.method_5673(OFFHAND, new class_1799(new class_1792()));
        new class_1665(world, player).hit(target);
        assertEquals(2, world.explosions.size());
        for (class_1937.Explosion explosion : world.explosions) {
            assertEquals(target.method_19538(), new class_243(explosion.x(), explosion.y(), explosion.z()));
            assertEquals(1.6f, explosion.power(), 1e-6);
        }
    }

    // ===== Armor =====

    private void wear(class_1304 slot, class_5321<class_1887> key, int level) {
        player.method_5673(slot, game.enchanted(key, level));
    }

    @Test
    void heavyWeightDampsTheKnockbackOfAHit() {
        class_1309 mob = new class_1309(world);
        mob.method_5814(1, 0, 0);
        for (int level = 1; level <= 2; level++) {
            wear(field_6174, HEAVY_WEIGHT, level);
            player.method_18799(new class_243(0, 0.5, 0));
            player.damage(new class_1282(mob), 1);
            double factor = level == 1 ? 0.6 : 0.2;
            // With the player at (0, 0, 0) and the mob at (1, 0, 0), the stub's push is (-0.4, 0,
            // 0); level 1 keeps 0.6 of it, giving -0.24, and level 2 keeps 0.2, giving -0.08,
            // while the y velocity of 0.5 set before the hit is untouched.
            assertEquals(new class_243(-0.4 * factor, 0.5, 0), player.method_18798());
        }
    }

    @Test
    void shadowWalkerHidesThePlayerThenGivesTheBootsBack() {
        wear(field_6166, SHADOW_WALKER, 1);
        player.sneaking = true;
        game.server.tick();
        assertEquals(100, player.effects.get(field_5905).duration);
        assertTrue(player.method_6118(field_6166).method_7960());
        // 100 ticks end the 100-tick effect, and then the boots come back with their enchantment.
        for (int i = 0; i < 100; i++) game.server.tick();
        assertFalse(player.method_6059(field_5905));
        class_1799 boots = player.method_6118(field_6166);
        assertEquals(1, getEnchantmentLevel(boots, world, SHADOW_WALKER));
        // Though the player still sneaks, the next tick neither hides them again nor replaces the
        // returned boots.
        game.server.tick();
        assertFalse(player.method_6059(field_5905));
        assertSame(boots, player.method_6118(field_6166));
    }

    @Test
    void shadowWalkerEndsWhenThePlayerLeavesAndKeepsBootsPutOnMeanwhile() {
        wear(field_6166, SHADOW_WALKER, 1);
        player.sneaking = true;
        game.server.tick();
        class_1799 putOn = new class_1799(new class_1792());
        player.method_5673(field_6166, putOn);
        new class_3244(player).disconnect(game.server);
        assertSame(putOn, player.method_6118(field_6166));
        // The stored boots are dropped into the world instead of overwriting the slot; index 0 is
        // the player that Game spawned, so the first entity added after it is at index 1.
        assertEquals(1, getEnchantmentLevel(((class_1542) world.entities.get(1)).stack, world, SHADOW_WALKER));
    }

    @Test
    void magnetismPullsItemsInRangeTowardThePlayer() {
        wear(field_6174, MAGNETISM, 1);
        class_1542 near = new class_1542(world, 4, 0, 0, class_1799.field_8037);
        class_1542 far = new class_1542(world, 10, 0, 0, class_1799.field_8037);
        world.method_8649(near);
        world.method_8649(far);
        game.server.tick();
        // Only the item 4 away is pulled, at 0.3 toward the player at (0, 0, 0); the one 10 away
        // keeps its zero starting velocity. Item entities holding the empty stack are pulled too.
        assertEquals(new class_243(-0.3, 0, 0), near.method_18798());
        assertEquals(new class_243(0, 0, 0), far.method_18798());
    }

    @Test
    void nightOwlGivesNightVisionInTheDarkOnly() {
        wear(field_6169, NIGHT_OWL, 1);
        world.light.put(player.method_24515(), 0);
        game.server.tick();
        assertTrue(player.method_6059(field_5925));
        world.light.put(player.method_24515(), 15);
        game.server.tick();
        assertFalse(player.method_6059(field_5925));
        world.light.put(player.method_24515(), 0);
        game.server.tick();
        player.method_5673(field_6169, class_1799.field_8037);
        game.server.tick();
        assertFalse(player.method_6059(field_5925));
        // A field_5925 effect that the helmet did not give.
        player.method_6092(new class_1293(field_5925, 3600, 0));
        game.server.tick();
        wear(field_6169, NIGHT_OWL, 1);
        world.light.put(player.method_24515(), 15);
        game.server.tick();
        // Putting the helmet on in full light does not remove an effect that it did not give.
        assertTrue(player.method_6059(field_5925));
    }

    @Test
    void lastStandGivesResistanceUnderAFifthOfHealth() {
        wear(field_6174, LAST_STAND, 2);
        player.health = 10;
        game.server.tick();
        assertFalse(player.method_6059(field_5907));
        // 3 is under a fifth of the maximum of 20, which is 4; the 10 above was half.
        player.health = 3;
        game.server.tick();
        assertEquals(60, player.effects.get(field_5907).duration);
        assertEquals(1, player.effects.get(field_5907).amplifier);
    }
}
