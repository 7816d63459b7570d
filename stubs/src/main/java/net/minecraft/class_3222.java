// Stands in for the host (Minecraft's ServerPlayerEntity): network handler, messages, advancements, input; its tick ticks the carried stacks.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();
    public boolean field_13989;
    public final List<class_2561> messages = new ArrayList<>();
    private final class_2985 advancements = new class_2985();
    public class_10185 input = new class_10185(false);
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    /**
     * Stores and logs the message whatever overlay is; Minecraft sends it to the client, as an
     * action-bar line when overlay is true.
     */
    public void method_43502(class_2561 message, boolean overlay) {
        messages.add(message);
        server.log("[" + name + "] " + message.getString());
    }

    public class_2985 method_14236() {
        return advancements;
    }

    public class_10185 method_63562() {
        return input;
    }

    public class_3218 method_51469() {
        return world;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (int i = 0; i < inventory.main.size(); i++) tickStack(inventory.main.get(i), i == inventory.selected ? class_1304.field_6173 : null);
        tickStack(inventory.offhand.getFirst(), class_1304.OFFHAND);
        for (int i = 0; i < inventory.armor.size(); i++) tickStack(inventory.armor.get(i), class_1304.values()[class_1304.FEET.ordinal() + i]);
        method_55633();
    }

    private void tickStack(class_1799 stack, class_1304 slot) {
        if (!stack.method_7960()) stack.method_7917(world, this, slot);
    }

    public void method_55633() {}

    public void method_52540(class_6880<class_1320> attribute) {}

    public void method_5652(class_11372 view) {}

    public void method_5749(class_11368 view) {}
}
