package net.fabricmc.api;

/**
 * Stand-in (stubs/) for Fabric Loader's client entrypoint type, named "client" in fabric.mod.json.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
