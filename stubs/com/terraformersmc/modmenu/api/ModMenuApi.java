package com.terraformersmc.modmenu.api;

/**
 * Stand-in (stubs/) for Mod Menu's entrypoint type, named "modmenu" in fabric.mod.json.
 */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
