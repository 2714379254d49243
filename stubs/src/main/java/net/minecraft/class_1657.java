// Stand-in for Minecraft's PlayerEntity: its attack fires AttackEntityCallback, then damages a living target.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_1657 extends class_1309 {
    public class_1657(class_1937 world) {
        super(world);
    }

    public void attack(class_1297 target) {
        for (AttackEntityCallback listener : AttackEntityCallback.EVENT.listeners) {
            if (listener.interact(this, method_37908(), class_1268.MAIN_HAND, target, new class_3966(target)) != class_1269.field_5811) return;
        }
        if (target instanceof class_1309 living) living.damage(new class_1282(this), 1);
    }
}
