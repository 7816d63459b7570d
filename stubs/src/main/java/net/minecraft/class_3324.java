// Stands in for the host (Minecraft's PlayerManager): the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        players.forEach(p -> p.method_43502(message, overlay));
    }
}
