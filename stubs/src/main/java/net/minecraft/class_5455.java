// Stand-in for Minecraft's DynamicRegistryManager: holds the one data-driven registry the mod reads.
package net.minecraft;

public class class_5455 {
    private final class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265, class_1887::new);

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<class_2378<T>> key) {
        if (!key.equals(class_7924.field_41265)) throw new IllegalStateException("Missing registry: " + key.value());
        return (class_2378<T>) enchantments;
    }
}
