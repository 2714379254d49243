// Stand-in for Minecraft's World: block states by position (air elsewhere), entities, light levels (full
// where none is set) and the explosions made.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public enum class_7867 { field_40890 }
    public record Explosion(class_1297 entity, double x, double y, double z, float power) {}

    public final class_5819 field_9229 = new class_5819();
    public final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final Map<class_2338, Integer> light = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private final class_5455 registries = new class_5455();

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.AIR.defaultState); }
    public class_2586 method_8321(class_2338 pos) { return null; }
    public boolean method_8650(class_2338 pos, boolean move) { return blocks.remove(pos) != null; }
    public boolean method_8649(class_1297 entity) { return entities.add(entity); }
    /**
     * One stored number per position, full where unset; Minecraft combines block and sky light.
     */
    public int method_22339(class_2338 pos) { return light.getOrDefault(pos, 15); }
    public class_5455 method_30349() { return registries; }

    public void method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 type) {
        // Only records the call; Minecraft's explosion damages entities and breaks blocks.
        explosions.add(new Explosion(entity, x, y, z, power));
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.method_5829().intersects(box)).map(type::cast).toList();
    }

    public void tick() {
        for (class_1297 entity : List.copyOf(entities)) if (entity instanceof class_1309 living) living.tick();
    }
}
