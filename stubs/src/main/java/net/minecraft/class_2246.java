// Stand-in for Minecraft's Blocks: each drops an item of its own.
package net.minecraft;

/**
 * Every block here drops one fixed item, unlike Minecraft, whose drops come from loot tables.
 */
public class class_2246 {
    public static final class_2248 AIR = new class_2248(null);
    public static final class_2248 field_10212 = new class_2248(new class_1792());
    public static final class_2248 field_29027 = new class_2248(new class_1792());
    public static final class_2248 field_10571 = new class_2248(new class_1792());
    public static final class_2248 field_29026 = new class_2248(new class_1792());
    public static final class_2248 field_27120 = new class_2248(new class_1792());
    public static final class_2248 field_29221 = new class_2248(new class_1792());
    public static final class_2248 field_10340 = new class_2248(new class_1792());
    public static final class_2248 field_28888 = new class_2248(new class_1792());
    public static final class_2248 field_10474 = new class_2248(new class_1792());
    public static final class_2248 field_10508 = new class_2248(new class_1792());
    public static final class_2248 field_10115 = new class_2248(new class_1792());
    public static final class_2248 field_28896 = new class_2248(new class_1792());
    public static final class_2248 field_28900 = new class_2248(new class_1792());
}
