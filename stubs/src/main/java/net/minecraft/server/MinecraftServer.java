// Stand-in for Minecraft's MinecraftServer: loads the overworld, then ticks its worlds.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();

    public Iterable<class_3218> method_3738() { return worlds; }

    protected void method_3735() { worlds.add(new class_3218()); }

    public void start() { method_3735(); }

    /** One server tick: each world ticks its entities, then END_SERVER_TICK fires. */
    public void tick() {
        for (class_3218 world : worlds) world.tick();
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.onEndTick(this);
    }
}
