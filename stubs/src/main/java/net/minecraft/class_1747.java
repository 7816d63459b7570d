// Stands in for the host (Minecraft's BlockItem).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(String name, class_2248 block) {
        super(name);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    /**
     * Every block gives true here; in the host, shulker box items cannot be nested.
     */
    @Override
    public boolean method_31568() {
        return super.method_31568();
    }
}
