// Stands in for the host (Minecraft's client main): runs the entrypoints, then the client, which draws nothing and returns.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.Agent;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) {
        Agent.startGame();
        new class_310().method_1514();
    }
}
