// Stand-in for Minecraft's Block: breaking it drops its one item (or nothing) at its centre.
package net.minecraft;

public class class_2248 {
    public final class_2680 defaultState = new class_2680(this);
    public final class_1792 drop;

    public class_2248(class_1792 drop) {
        this.drop = drop;
    }

    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        if (drop != null) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, new class_1799(drop)));
        }
    }
}
