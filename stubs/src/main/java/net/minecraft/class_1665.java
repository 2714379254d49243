// Stand-in for Minecraft's PersistentProjectileEntity (an arrow): its entity hit damages a living target.
package net.minecraft;

public class class_1665 extends class_1297 {
    private final class_1297 owner;

    public class_1665(class_1937 world, class_1297 owner) {
        super(world);
        this.owner = owner;
    }

    public class_1297 method_24921() { return owner; }

    protected void method_7454(class_3966 hit) {
        if (hit.method_17782() instanceof class_1309 living) living.damage(new class_1282(this), 2);
    }

    public void hit(class_1297 target) { method_7454(new class_3966(target)); }
}
