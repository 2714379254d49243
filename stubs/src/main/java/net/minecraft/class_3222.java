// Stand-in for Minecraft's ServerPlayerEntity: breaks a block as the server's interaction manager does.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world) {
        super(world);
    }

    /**
     * Unlike Minecraft, skips game-mode and harvest checks and passes no block entity.
     */
    public boolean tryBreakBlock(class_2338 pos) {
        class_1937 world = method_37908();
        class_2680 state = world.method_8320(pos);
        for (PlayerBlockBreakEvents.Before listener : PlayerBlockBreakEvents.BEFORE.listeners) {
            if (!listener.beforeBlockBreak(world, this, pos, state, null)) return false;
        }
        world.method_8650(pos, false);
        state.method_26204().method_9556(world, this, pos, state, null, method_6047());
        for (PlayerBlockBreakEvents.After listener : PlayerBlockBreakEvents.AFTER.listeners) {
            listener.afterBlockBreak(world, this, pos, state, null);
        }
        return true;
    }
}
