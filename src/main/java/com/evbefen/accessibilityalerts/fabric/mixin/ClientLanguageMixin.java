package com.evbefen.accessibilityalerts.fabric.mixin;

import com.evbefen.accessibilityalerts.fabric.BuiltinLanguage;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.language.ClientLanguage;
import net.minecraft.server.packs.resources.Resource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the mod's bundled translations for each language the client loads into
 * {@link ClientLanguage}.
 */
@Mixin(ClientLanguage.class)
public abstract class ClientLanguageMixin {
    /**
     * Runs before the client appends a language's resource files, so the bundled
     * entries are in the map first; see {@link BuiltinLanguage#load(String, Map)}.
     */
    @Inject(method = "appendFrom", at = @At("HEAD"))
    private static void accessibilityalerts$builtin(
            String language, List<Resource> resources, Map<String, String> out, CallbackInfo ci) {
        // Runs at HEAD, so resource pack files appended afterwards into the same map override any
        // bundled key they also define. Injected statically because appendFrom is static.
        BuiltinLanguage.load(language, out);
    }
}
