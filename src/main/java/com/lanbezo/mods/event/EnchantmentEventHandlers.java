/*
 * Implements the custom enchantments by hooking server-side Fabric events. The block-break events
 * drive the tool enchantments, and the attack callback drives the weapon ones. The after-damage
 * event drives Heavy Weight, and the end-of-tick event drives the armour and helmet effects for
 * every player in every world. Each handler reads its level through getEnchantmentLevel and does
 * nothing at level 0. Static collections carry per-player state across ticks for Shadow Walker and
 * Night Owl. The disconnect hook settles Shadow Walker's state before the player leaves.
 */
package com.lanbezo.mods.event;

import com.lanbezo.mods.enchantment.ModEnchantments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;

/**
 * Enchantment event handler
 */
public class EnchantmentEventHandlers {

    // Shadow Walker Cooldown Record: UUID -> Time (MS)
    private static final Map<UUID, Long> SHADOW_WALKER_COOLDOWN = new WeakHashMap<>();
    // Shadow Walker Boots Cache: UUID -> Boots Item
    private static final Map<UUID, class_1799> SHADOW_WALKER_BOOTS_CACHE = new WeakHashMap<>();
    // Night Owl: players whose night vision this enchantment gave
    private static final Set<UUID> NIGHT_OWL_PLAYERS = new HashSet<>();

    /**
     * Adds six listeners; nothing here takes effect until this runs, and each further call would
     * add another copy of every listener, so each effect would apply twice.
     */
    public static void register() {
        // Tool Class - Auto Smelter & Batch Miner (Breaking blocks)
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Only server worlds and server players are handled; otherwise the break proceeds by
            // returning true.
            if (world instanceof class_3218 serverLevel &&
                    player instanceof class_3222 serverPlayer) {
                // Check Auto Smelter
                if (shouldAutoSmelt(serverPlayer, state, serverLevel)) {
                    // The smelted drop is spawned from the state captured by the event, before the
                    // block is removed on the next line.
                    handleAutoSmelter(serverPlayer, state, serverLevel, pos);
                    // Cancel natural drop
                    world.method_8650(pos, false);
                    // Returning false cancels the break in Fabric, so the AFTER listener, and with
                    // it Batch Miner, does not run for a smelted block; the block was already
                    // removed by hand above.
                    return false;
                }
                return true;
            }
            return true;
        });

        // This runs after the block is gone, so the broken block's type must come from the event's
        // state rather than from the world.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world instanceof class_3218 serverLevel &&
                    player instanceof class_3222 serverPlayer) {
                // Handle Batch Miner after block break.
                handleBatchMiner(serverPlayer, serverLevel, pos, state);
            }
        });

        // Weapon Class - Frostbite & Wither & Lifesteal & Thunderstrike
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world instanceof class_3218 serverLevel &&
                entity instanceof class_1309 livingTarget &&
                player instanceof class_3222 serverPlayer) {
                handleFrostbite(serverPlayer, livingTarget, serverLevel);
                handleWither(serverPlayer, livingTarget, serverLevel);
                handleLifesteal(serverPlayer, livingTarget, serverLevel);
                handleThunderstrike(serverPlayer, livingTarget, serverLevel);
            }
            // The same result is returned for every attack, so it never depends on what the four
            // handlers did.
            return class_1269.field_5811;
        });

        // Armor Class - Heavy Weight (Modify knockback)
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
            // Process knockback logic if it's a player and has the enchant. This fires after the
            // knockback is applied, so the velocity scaled here is the one sent to the player.
            if (entity instanceof class_3222 player) {
                handleHeavyWeight(player, source);
            }
        });

        // Server Tick Event - Handle Shadow Walker, Magnetism, Night Owl, Last Stand
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Every loaded world and every player in it are visited once per server tick, so these
            // handlers must tolerate being called again and again with unchanged state.
            for (class_3218 level : server.method_3738()) {
                for (class_3222 player : level.method_18456()) {
                    handleShadowWalker(player, level);
                    handleMagnetism(player, level);
                    handleNightOwl(player, level);
                    handleLastStand(player, level);
                }
            }
        });

        // Shadow Walker - a player who leaves while hidden gets the boots back before being saved
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            // Only players whose boots are cached mid-Shadow-Walker need handling.
            if (SHADOW_WALKER_BOOTS_CACHE.containsKey(player.method_5667())) {
                // The invisibility is removed first so that handleShadowWalker takes its restore
                // branch (boots returned or dropped) instead of the branch that waits for the
                // effect to end.
                player.method_6016(class_1294.field_5905);
                handleShadowWalker(player, (class_3218) player.method_37908());
            }
        });
    }

    // Get Enchantment Level Helper
    public static int getEnchantmentLevel(class_1799 stack, class_3218 level, class_5321<class_1887> enchantmentKey) {
        // An empty stack counts as level 0 without touching the registry.
        if (stack.method_7960()) return 0;
        try {
            // Resolves the key against this world's registries and asks the stack's enchantment
            // component for that entry's level; callers treat 0 as not enchanted.
            class_2378<class_1887> registry = level.method_30349().method_30530(class_7924.field_41265);
            class_6880<class_1887> holder = registry.method_46747(enchantmentKey);
            class_9304 enchantments = stack.method_58657();
            return enchantments.method_57536(holder);
        } catch (Exception e) {
            // Any exception from the lookup also yields 0, so a handler silently does nothing
            // instead of failing the event.
            return 0; // Return 0 if anything fails
        }
    }

    // ===== Auto Smelter Implementation =====
    private static boolean shouldAutoSmelt(class_3222 player, class_2680 state, class_3218 world) {
        class_1799 tool = player.method_6047();
        int level = getEnchantmentLevel(tool, world, ModEnchantments.AUTO_SMELTER);
        if (level == 0) return false;

        if (!isSmeltableOre(state.method_26204())) return false;

        // Level 1: 33%, Level 2: 66%, Level 3: 100%
        int chance = level * 33;
        // Chance is a percentage: levels 1 and 2 give 33 and 66. Level 3 or higher is forced to
        // 100 because 3 * 33 = 99 would still fail one roll in a hundred.
        if (level >= 3) chance = 100;

        // The roll is bounded by 100 and compared with <, so a chance of 33 passes on 33 of the
        // 100 outcomes and 100 always passes.
        return world.field_9229.method_43048(100) < chance;
    }

    private static void handleAutoSmelter(class_3222 player, class_2680 state, class_3218 world, class_2338 pos) {
        class_1799 smeltedItem = getSmelted(state.method_26204());
        // getSmelted and isSmeltableOre list the same six blocks, so once shouldAutoSmelt passes,
        // this stack is not empty; the check only matters if the two lists differ.
        if (smeltedItem.method_7960()) return;

        // Drop smelted item manually
        class_1542 itemEntity = new class_1542(
                world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, smeltedItem
        );
        // The drop spawns at the block's centre (each coordinate plus 0.5) and is always the
        // single-item stack getSmelted built.
        world.method_8649(itemEntity);
    }

    // ===== Batch Miner Implementation =====
    private static void handleBatchMiner(class_3222 player, class_3218 world, class_2338 pos, class_2680 state) {
        class_1799 tool = player.method_6047();
        int level = getEnchantmentLevel(tool, world, ModEnchantments.BATCH_MINER);
        if (level == 0) return;

        // Batch Miner runs only when the held tool has the enchantment and the broken block is one
        // of the seven types in isMineableBlock.
        if (!isMineableBlock(state.method_26204())) return;

        Set<class_2338> toBeMined = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        Set<class_2338> visited = new HashSet<>();

        queue.add(pos);
        // The broken position is seeded as visited but never added to toBeMined, so it is not
        // broken twice and does not count toward the limit.
        visited.add(pos);

        // Level 1: 12 blocks, Level 2 and above: 27 blocks
        int maxBlocks = level == 1 ? 12 : 27;

        // Breadth-first search over the 26 neighbours of each position, collecting only blocks of
        // the broken block's type; at level 1, for example, at most 12 blocks are broken besides
        // the original, and at level 2 or above at most 27.
        while (!queue.isEmpty()) {
            class_2338 current = queue.poll();

            if (toBeMined.size() >= maxBlocks) break;

            for (class_2338 adjacent : getAdjacentBlocks(current)) {
                // The limit is checked per dequeued position and again per neighbour, so toBeMined
                // never exceeds maxBlocks, even partway through one position's neighbours.
                if (toBeMined.size() >= maxBlocks) break;
                if (visited.contains(adjacent)) continue;
                // Positions are marked visited whether or not they match, so each one is read from
                // the world at most once.
                visited.add(adjacent);

                class_2680 adjacentState = world.method_8320(adjacent);
                if (adjacentState.method_26204() == state.method_26204()) {
                    toBeMined.add(adjacent);
                    queue.add(adjacent);
                }
            }
        }

        // Mine all connected blocks
        for (class_2338 blockPos : toBeMined) {
            // The state is read again here because the search stored only positions. The block's
            // method receives the player, position, state, block entity and held tool before the
            // block is removed.
            class_2680 blockState = world.method_8320(blockPos);
            blockState.method_26204().method_9556(world, player, blockPos, blockState, world.method_8321(blockPos), tool);
            world.method_8650(blockPos, false);
        }
    }

    // ===== Frostbite Implementation =====
    private static void handleFrostbite(class_3222 player, class_1309 target, class_3218 world) {
        class_1799 weapon = player.method_6047();
        int level = getEnchantmentLevel(weapon, world, ModEnchantments.FROSTBITE);
        if (level == 0) return;

        // Slowness for 1.5 seconds, amplifier grows with level
        int duration = 30;
        // The duration is 30 ticks and the amplifier is level - 1, so level 1 gives amplifier 0
        // and level 3 gives amplifier 2; every hit reapplies it.
        target.method_6092(new class_1293(class_1294.field_5909, duration, level - 1)); 
    }

    // ===== Wither Implementation =====
    private static void handleWither(class_3222 player, class_1309 target, class_3218 world) {
        class_1799 weapon = player.method_6047();
        int level = getEnchantmentLevel(weapon, world, ModEnchantments.WITHER);
        if (level == 0) return;

        // Apply Wither effect (8 seconds, level 0/I)
        target.method_6092(new class_1293(class_1294.field_5920, 160, 0));
    }

    // ===== Lifesteal Implementation =====
    private static void handleLifesteal(class_3222 player, class_1309 target, class_3218 world) {
        class_1799 weapon = player.method_6047();
        int level = getEnchantmentLevel(weapon, world, ModEnchantments.LIFESTEAL);
        if (level == 0) return;

        // Heal 1 HP per level on hit
        float healAmount = level * 1.0f;
        // Heals level * 1.0 health on every hit, for example 3 at level 3, independent of the
        // damage the hit deals.
        player.method_6025(healAmount);
    }

    // ===== Thunderstrike Implementation =====
    private static void handleThunderstrike(class_3222 player, class_1309 target, class_3218 world) {
        class_1799 weapon = player.method_6047();
        int level = getEnchantmentLevel(weapon, world, ModEnchantments.THUNDERSTRIKE);
        if (level == 0) return;

        // Require falling
        if (player.field_6017 <= 0.0) return;

        // Chance: 7% per level
        int chance = level * 7;
        // The chance is 7 per level out of 100, so level 2 passes on 14 of 100 rolls. The falling
        // check above runs first, so the roll is only made on falling attacks.
        if (world.field_9229.method_43048(100) >= chance) return;

        // Strike Lightning
        class_1538 lightning = class_1299.field_6112.method_5883(world, class_3730.field_16467);
        // The entity factory may return null, in which case no strike happens; otherwise the bolt
        // is moved to the target's position before it is added to the world.
        if (lightning != null) {
            lightning.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
            lightning.method_29498(false);
            world.method_8649(lightning);
        }
    }

    // ===== Heavy Weight Implementation =====
    private static void handleHeavyWeight(class_3222 player, class_1282 source) {
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        // The cast holds because the event's entity is a server player, whose world is a server
        // world.
        class_3218 world = (class_3218) player.method_37908();
        int level = getEnchantmentLevel(chestplate, world, ModEnchantments.HEAVY_WEIGHT);
        if (level == 0) return;

        // Reduce knockback resistance / velocity change
        class_243 currentVelocity = player.method_18798();
        // Reduce horizontal knockback: Level 1 (0.6), Level 2 (0.2)
        double reduction = 1.0 - (level * 0.4);
        // The multiplier is 1 - 0.4 per level, floored at 0.2. Level 1 keeps 60% of horizontal
        // velocity and level 2 keeps 20%. Level 3 would give -0.2, so it is clamped to 0.2.
        if (reduction < 0.2) reduction = 0.2;
        
        // Only x and z are scaled; vertical velocity is multiplied by 1.0 and stays as it was.
        player.method_18799(currentVelocity.method_18805(reduction, 1.0, reduction));
    }

    // ===== Shadow Walker Implementation =====
    private static void handleShadowWalker(class_3222 player, class_3218 world) {
        class_1799 boots = player.method_6118(class_1304.field_6166);
        int level = getEnchantmentLevel(boots, world, ModEnchantments.SHADOW_WALKER);
        // The level is read before the cache checks, but only the activation path below uses it.
        UUID uuid = player.method_5667();

        // Handling Return Logic: If player has Invisibility effect and we have cached boots, it means it was created by this mechanic.
        // We just wait for the effect to expire. We should NEVER process Sneak logic while this cached state is active.
        boolean hasInvisibility = player.method_6059(class_1294.field_5905);
        
        // Cached boots plus invisibility means an activation is in progress, so activation is
        // skipped until the effect ends.
        if (hasInvisibility && SHADOW_WALKER_BOOTS_CACHE.containsKey(uuid)) {
            // Do nothing, just waiting for effect to fade.
            return;
        }

        // If effect expired and we have cache, restore boots
        if (!hasInvisibility && SHADOW_WALKER_BOOTS_CACHE.containsKey(uuid)) {
             // The cache entry is removed whatever happens next, so the boots are returned or
             // dropped exactly once.
             class_1799 cachedBoots = SHADOW_WALKER_BOOTS_CACHE.remove(uuid);
             if (!cachedBoots.method_7960()) {
                 // The copy goes back only into an empty boot slot.
                 if (player.method_6118(class_1304.field_6166).method_7960()) {
                     player.method_5673(class_1304.field_6166, cachedBoots);
                 } else {
                     // Boots put on meanwhile stay on; the cached pair drops at the player's feet.
                     world.method_8649(new class_1542(world, player.method_23317(), player.method_23318(), player.method_23321(), cachedBoots));
                 }
             }
             // Returns before the activation checks, so restored boots cannot trigger again on the
             // same tick; on later ticks the cooldown still applies.
             return;
        }

        if (level == 0) return; // Reset or no enchant

        // We must be sneaking to activate
        if (!player.method_5715()) return;

        // Check Cooldown (60s)
        long now = System.currentTimeMillis();
        long lastActivation = SHADOW_WALKER_COOLDOWN.getOrDefault(uuid, 0L);
        // Wall-clock cooldown of 60000 ms. A player with no entry defaults to 0, so now - 0
        // exceeds the limit and the first sneak activates. The cooldown starts at activation, so
        // the 5 seconds of invisibility count toward it.
        if (now - lastActivation < 60000) return;

        // Activate
        SHADOW_WALKER_COOLDOWN.put(uuid, now);
        // Invisibility lasts 100 ticks; its ending on a later tick is what triggers the restore
        // branch above.
        player.method_6092(new class_1293(class_1294.field_5905, 100, 0, false, false)); // Invisibility 5s

        // A level above 0 requires non-empty boots, so each activation reaches this branch. A copy
        // goes into the cache and the slot is emptied, and the waiting and restore branches above
        // depend on that cache entry.
        if (!boots.method_7960()) {
            SHADOW_WALKER_BOOTS_CACHE.put(uuid, boots.method_7972());
            player.method_5673(class_1304.field_6166, class_1799.field_8037);
        }
    }

    // ===== Magnetism Implementation =====
    private static void handleMagnetism(class_3222 player, class_3218 world) {
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        int level = getEnchantmentLevel(chestplate, world, ModEnchantments.MAGNETISM);
        if (level == 0) return;

        // Range 3 + 2 per level
        double range = 3.0 + (level * 2.0);
        
        // The range is 3 + 2 per level, for example 5 at level 1 and 9 at level 3. It expands the
        // player's bounding box on every side, so the search region is a box, not a sphere.
        List<class_1542> items = world.method_18467(
                class_1542.class, 
                player.method_5829().method_1014(range)
        );

        for (class_1542 item : items) {
            // Pull items towards player
            class_243 direction = player.method_19538().method_1020(item.method_19538()).method_1029().method_1021(0.3);
            item.method_18799(direction);
        }
    }

    // ===== Night Owl Implementation =====
    private static void handleNightOwl(class_3222 player, class_3218 world) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        int level = getEnchantmentLevel(helmet, world, ModEnchantments.NIGHT_OWL);
        // Only the night vision that Night Owl gave is removed, once the helmet has no Night Owl.
        if (level == 0) {
            // Remove effect if no enchant
            if (NIGHT_OWL_PLAYERS.remove(player.method_5667())) {
                // NIGHT_OWL_PLAYERS records whose night vision came from here, so night vision
                // from any other source is never removed by this code.
                player.method_6016(class_1294.field_5925);
            }
            return;
        }

        // Only give if light level < 8
        class_2338 playerPos = player.method_24515();
        int lightLevel = world.method_22339(playerPos);
        
        // Below light 8 the effect is granted, and at 8 or more it is taken away: light 7 gives
        // night vision, and light 8 removes the Night Owl copy.
        if (lightLevel < 8) {
             // The effect is only granted when no night vision is active, so an existing effect
             // from elsewhere is neither replaced nor recorded. The 999999-tick duration keeps it
             // on until this code removes it.
             if (!player.method_6059(class_1294.field_5925)) {
                 player.method_6092(new class_1293(class_1294.field_5925, 999999, 0, false, false)); 
                 NIGHT_OWL_PLAYERS.add(player.method_5667());
             }
        } else {
             if (NIGHT_OWL_PLAYERS.remove(player.method_5667())) {
                 player.method_6016(class_1294.field_5925);
             }
        }
    }

    // ===== Last Stand Implementation =====
    private static void handleLastStand(class_3222 player, class_3218 world) {
        class_1799 chestplate = player.method_6118(class_1304.field_6174);
        int level = getEnchantmentLevel(chestplate, world, ModEnchantments.LAST_STAND);
        if (level == 0) return;

        // If health < 20%, give Resistance effect
        if (player.method_6032() < player.method_6063() * 0.20f) {
            // Below 20% of max health (for example under 4 of 20), Resistance with amplifier level
            // - 1 is given for 60 ticks. Because it is only applied when absent, it is renewed on
            // the tick check after it expires while health stays low.
            if (!player.method_6059(class_1294.field_5907)) {
                 player.method_6092(new class_1293(class_1294.field_5907, 60, level - 1, false, true));
            }
        }
    }

    // ===== Helper Methods =====

    private static boolean isSmeltableOre(class_2248 block) {
        // These six blocks must match the pairs in getSmelted, since shouldAutoSmelt checks this
        // list and handleAutoSmelter relies on getSmelted.
        return block == class_2246.field_10212 || block == class_2246.field_29027 ||
               block == class_2246.field_10571 || block == class_2246.field_29026 ||
               block == class_2246.field_27120 || block == class_2246.field_29221;
    }

    /**
     * Each pair of blocks maps to one result item. Any other block yields the shared empty stack,
     * which handleAutoSmelter treats as no drop.
     */
    private static class_1799 getSmelted(class_2248 block) {
        if (block == class_2246.field_10212 || block == class_2246.field_29027) {
            return new class_1799(class_1802.field_8620);
        } else if (block == class_2246.field_10571 || block == class_2246.field_29026) {
            return new class_1799(class_1802.field_8695);
        } else if (block == class_2246.field_27120 || block == class_2246.field_29221) {
            return new class_1799(class_1802.field_27022);
        }
        return class_1799.field_8037;
    }

    private static boolean isMineableBlock(class_2248 block) {
        // These seven types decide only whether Batch Miner starts; neighbours then need to match
        // the broken block, not this list.
        return block == class_2246.field_10340 || block == class_2246.field_28888 ||
               block == class_2246.field_10474 || block == class_2246.field_10508 ||
               block == class_2246.field_10115 || block == class_2246.field_28896 ||
               block == class_2246.field_28900;
    }

    private static List<class_2338> getAdjacentBlocks(class_2338 pos) {
        List<class_2338> adjacent = new ArrayList<>();
        // Produces all 26 positions of the 3x3x3 cube around pos, diagonals included, skipping pos
        // itself.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    adjacent.add(pos.method_10069(x, y, z));
                }
            }
        }
        return adjacent;
    }
}
