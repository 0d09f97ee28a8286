package net.minecraft.client.resources.language;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.server.packs.resources.Resource;

/**
 * Stand-in (stubs/) for the game's client language, built from the language files of the loaded
 * resources; the mod's ClientLanguageMixin targets appendFrom (no mixin is applied here).
 */
public class ClientLanguage extends Language {

    private ClientLanguage(Map<String, String> storage) {
        super(storage);
    }

    public static ClientLanguage loadFrom(String language, List<Resource> resources) throws IOException {
        Map<String, String> storage = new HashMap<>();
        appendFrom(language, resources, storage);
        return new ClientLanguage(storage);
    }

    private static void appendFrom(String language, List<Resource> resources, Map<String, String> out) throws IOException {
        for (Resource resource : resources) {
            try (InputStream in = resource.open()) {
                Language.loadFromJson(in, out::put);
            }
        }
    }
}
