// Stand-in for Fabric API's ServerLivingEntityEvents, fired by class_1309.damage.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    /**
     * Fabric API creates this event through EventFactory, with an invoker.
     */
    public static final Event<AfterDamage> AFTER_DAMAGE = new Event<>();

    public interface AfterDamage {
        void afterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked);
    }
}
