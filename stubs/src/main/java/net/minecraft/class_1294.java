// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5909 = new class_1291();
    public static final class_1291 field_5920 = new class_1291();
    public static final class_1291 field_5905 = new class_1291();
    public static final class_1291 field_5925 = new class_1291();
    public static final class_1291 field_5907 = new class_1291();
}
