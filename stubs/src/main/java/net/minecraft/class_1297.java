// Stand-in for Minecraft's Entity: a world, a position, a velocity and a 0.6 x 1.8 box.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = pos;
    public boolean sneaking;
    public double field_6017;

    public class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_23317() { return pos.x(); }
    public double method_23318() { return pos.y(); }
    public double method_23321() { return pos.z(); }
    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }
    public class_243 method_19538() { return pos; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(pos.x()), (int) Math.floor(pos.y()), (int) Math.floor(pos.z())); }
    public class_1937 method_37908() { return world; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public UUID method_5667() { return uuid; }
    public boolean method_5715() { return sneaking; }
    /**
     * Every entity gets this same box here, while Minecraft sizes it from the entity's type.
     */
    public class_238 method_5829() {
        return new class_238(pos.x() - 0.3, pos.y(), pos.z() - 0.3, pos.x() + 0.3, pos.y() + 1.8, pos.z() + 0.3);
    }
}
