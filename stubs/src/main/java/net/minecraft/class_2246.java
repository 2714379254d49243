// Stand-in for Minecraft's Blocks: ores drop their raw ore, stones their own item.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248(null);
    public static final class_2248 field_10212 = new class_2248(class_1802.RAW_IRON); // iron ore
    public static final class_2248 field_29027 = new class_2248(class_1802.RAW_IRON); // deepslate iron ore
    public static final class_2248 field_10571 = new class_2248(class_1802.RAW_GOLD); // gold ore
    public static final class_2248 field_29026 = new class_2248(class_1802.RAW_GOLD); // deepslate gold ore
    public static final class_2248 field_27120 = new class_2248(class_1802.RAW_COPPER); // copper ore
    public static final class_2248 field_29221 = new class_2248(class_1802.RAW_COPPER); // deepslate copper ore
    public static final class_2248 field_10340 = new class_2248(new class_1792()); // stone
    public static final class_2248 field_28888 = new class_2248(new class_1792()); // deepslate
    public static final class_2248 field_10474 = new class_2248(new class_1792()); // granite
    public static final class_2248 field_10508 = new class_2248(new class_1792()); // diorite
    public static final class_2248 field_10115 = new class_2248(new class_1792()); // andesite
    public static final class_2248 field_28896 = new class_2248(new class_1792());
    public static final class_2248 field_28900 = new class_2248(new class_1792());
}
