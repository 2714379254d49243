// Stand-in for Minecraft's RegistryEntry: its key and its definition as read from a data pack.
package net.minecraft;

import com.google.gson.JsonObject;

public record class_6880<T>(class_5321<T> key, JsonObject value) {
}
