/*
 * Uses Mixin to attach a handler at the head of MinecraftServer's method_3735. The handler body is
 * empty, so it leaves the method's behaviour unchanged.
 */
package com.lanbezo.mods.mixin;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class ExampleMixin {
    @Inject(at = @At("HEAD"), method = "method_3735")
    private void init(CallbackInfo info) {
        // Injected at the start of MinecraftServer.method_3735
    }
}
