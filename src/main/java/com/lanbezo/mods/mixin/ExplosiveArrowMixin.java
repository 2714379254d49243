/*
 * Runs extra logic after class_1665's method_7454 completes. The handler only acts when the
 * arrow's owner is a class_3222, its world is a class_3218, and the hit entity is a class_1309. It
 * then reads that player's EXPLOSIVE_SHOT level and calls method_8537 at the hit entity's
 * coordinates. Any failed check returns early.
 */
package com.lanbezo.mods.mixin;

import com.lanbezo.mods.enchantment.ModEnchantments;
import com.lanbezo.mods.event.EnchantmentEventHandlers;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
public abstract class ExplosiveArrowMixin {
    /**
     * TAIL places the hook after the target method's own body.
     */
    @Inject(method = "method_7454", at = @At("TAIL"))
    private void onArrowHitEntity(class_3966 result, CallbackInfo ci) {
        // The double cast through Object is needed because the mixin class is not statically a
        // class_1665.
        class_1665 arrow = (class_1665) (Object) this;
        class_1297 owner = arrow.method_24921();
        
        // instanceof is also false for a null owner, so unowned arrows stop here.
        if (!(owner instanceof class_3222)) {
            return;
        }

        class_3222 player = (class_3222) owner;
        class_1937 world = arrow.method_37908();
        if (!(world instanceof class_3218)) {
            return;
        }

        class_3218 serverWorld = (class_3218) world;
        class_1297 hitEntity = result.method_17782();
        if (!(hitEntity instanceof class_1309)) {
            return;
        }

        // 获取使用的弓
        class_1799 bow = player.method_6047();
        // If method_6047 gives an empty stack, the level is read from method_6079 instead.
        if (bow.method_7960()) {
            bow = player.method_6079();
        }

        int level = EnchantmentEventHandlers.getEnchantmentLevel(
            bow, 
            serverWorld, 
            ModEnchantments.EXPLOSIVE_SHOT
        );

        // A zero level means no explosion. Otherwise level 3 gives power 2.4.
        if (level == 0) {
            return;
        }

        // 计算爆炸威力（等级 * 0.8）
        float explosionPower = level * 0.8f;

        // 在命中目标处创建爆炸
        serverWorld.method_8537(
            arrow,
            hitEntity.method_23317(),
            hitEntity.method_23318(),
            hitEntity.method_23321(),
            explosionPower,
            false,
            class_1937.class_7867.field_40890
        );
    }
}
