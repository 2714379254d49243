// Stand-in for Minecraft's ItemStack: an item and its enchantments.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    public final class_1792 item;
    private final class_9304 enchantments = new class_9304();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Only a null item counts as empty here; Minecraft also counts air and a zero count as empty.
     */
    public boolean method_7960() { return item == null; }
    public class_9304 method_58657() { return enchantments; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item);
        copy.enchantments.levels.putAll(enchantments.levels);
        return copy;
    }

    /** What /enchant does. */
    public void addEnchantment(class_6880<class_1887> enchantment, int level) { enchantments.levels.put(enchantment, level); }
}
