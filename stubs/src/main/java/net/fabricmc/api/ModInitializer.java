// Stands in for Fabric Loader's ModInitializer: a "main" entrypoint, run once when the game starts.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
