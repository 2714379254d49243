// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
    public List<class_3222> method_18456() { return method_18467(class_3222.class, class_238.EVERYWHERE); }
}
