// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public class_243 method_1019(class_243 v) { return new class_243(x + v.x, y + v.y, z + v.z); }
    public class_243 method_1020(class_243 v) { return new class_243(x - v.x, y - v.y, z - v.z); }
    public class_243 method_1021(double d) { return method_18805(d, d, d); }
    public class_243 method_18805(double dx, double dy, double dz) { return new class_243(x * dx, y * dy, z * dz); }

    public class_243 method_1029() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return length < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / length);
    }
}
