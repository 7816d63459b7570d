// Stands in for Fabric Loader's ClientModInitializer: a "client" entrypoint, run after the main ones in the client environment.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
