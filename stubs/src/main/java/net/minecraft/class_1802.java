// Stand-in for Minecraft's Items.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8620 = new class_1792(); // iron ingot
    public static final class_1792 field_8695 = new class_1792(); // gold ingot
    public static final class_1792 field_27022 = new class_1792(); // copper ingot
    public static final class_1792 RAW_IRON = new class_1792();
    public static final class_1792 RAW_GOLD = new class_1792();
    public static final class_1792 RAW_COPPER = new class_1792();
}
