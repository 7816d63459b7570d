// Stands in for the host (Minecraft's PlayerScreenHandler): its crafting grid is empty.
package net.minecraft;

import java.util.Collections;

public class class_1723 {
    public class_1263 method_29281() {
        return Collections::emptyIterator;
    }
}
