// Stand-in for Minecraft's Enchantment: its definition as read from a data pack.
package net.minecraft;

import com.google.gson.JsonObject;

public record class_1887(JsonObject definition) {
}
