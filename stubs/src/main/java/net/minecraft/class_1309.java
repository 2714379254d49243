// Stand-in for Minecraft's LivingEntity: health, equipment, status effects and damage.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    public final Map<class_1291, class_1293> effects = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public float health = 20;

    public class_1309(class_1937 world) {
        super(world);
    }

    /**
     * Replaces any effect of the same kind outright; Minecraft merges them, keeping the stronger
     * or longer one.
     */
    public boolean method_6092(class_1293 effect) { effects.put(effect.effect, effect); return true; }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }
    public boolean method_6016(class_1291 effect) { return effects.remove(effect) != null; }
    public void method_6025(float amount) { health = Math.min(health + amount, method_6063()); }
    public float method_6032() { return health; }
    public float method_6063() { return 20; }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6047() { return method_6118(class_1304.MAINHAND); }
    public class_1799 method_6079() { return method_6118(class_1304.OFFHAND); }

    /** The damage, a push of 0.4 away from the attacker, then AFTER_DAMAGE. */
    public void damage(class_1282 source, float amount) {
        health -= amount;
        if (source.attacker() != null) {
            // Adds a push along the full line from the attacker; Minecraft's knockback is
            // horizontal and halves the old velocity first.
            method_18799(method_18798().method_1019(method_19538().method_1020(source.attacker().method_19538()).method_1029().method_1021(0.4)));
        }
        for (ServerLivingEntityEvents.AfterDamage listener : ServerLivingEntityEvents.AFTER_DAMAGE.listeners) {
            listener.afterDamage(this, source, amount, amount, false);
        }
    }

    // Each status effect loses a tick and goes at 0.
    public void tick() {
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }
}
