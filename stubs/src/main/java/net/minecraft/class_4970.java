// Stands in for the host (Minecraft's AbstractBlock).
package net.minecraft;

public abstract class class_4970 {
    final boolean blockEntity;

    public class_4970(class_2251 settings) {
        // Settings decide block-entity presence here; Minecraft checks for BlockEntityProvider.
        blockEntity = settings.blockEntity();
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

    public record class_2251(boolean blockEntity) {}
}
