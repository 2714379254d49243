// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection; the game saves the player as it ends.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) { field_14140 = player; }

    public void disconnect(MinecraftServer server) {
        for (ServerPlayConnectionEvents.Disconnect listener : ServerPlayConnectionEvents.DISCONNECT.listeners) listener.onPlayDisconnect(this, server);
    }
}
