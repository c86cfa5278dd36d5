// Stand-in for Minecraft 1.20.1's TagKey: a tag id in a registry; membership read from data/<ns>/tags/<dir>/<path>.json on the classpath.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

/**
 * Reads membership straight from classpath JSON and keeps each file's result in a static cache for
 * the whole process, where the game binds tags to registry entries on each data reload.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<String, Set<ResourceLocation>> CACHE = new HashMap<>();

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { // create
        return new TagKey<>(registry, location);
    }

    /** Whether the element id is in this tag (all classpath copies merged, nested #tags resolved). */
    public boolean contains(ResourceLocation elementId) {
        String path = registry.location().getPath();
        String dir = switch (path) {
            case "item", "block", "entity_type", "fluid", "game_event" -> path + "s";
            default -> path;
        };
        return load(dir, location, new HashSet<>()).contains(elementId);
    }

    private static Set<ResourceLocation> load(String dir, ResourceLocation tag, Set<ResourceLocation> visiting) {
        String file = "data/" + tag.getNamespace() + "/tags/" + dir + "/" + tag.getPath() + ".json";
        Set<ResourceLocation> cached = CACHE.get(file);
        if (cached != null) return cached;
        if (!visiting.add(tag)) throw new IllegalStateException("Tag cycle at #" + tag);
        Set<ResourceLocation> ids = new HashSet<>();
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) ids.clear();
                    for (JsonElement e : json.getAsJsonArray("values")) {
                        // An object entry gives only its id here, while the game also reads its
                        // required flag and fails on missing required ids.
                        String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (id.startsWith("#")) ids.addAll(load(dir, new ResourceLocation(id.substring(1)), visiting));
                        else ids.add(new ResourceLocation(id));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CACHE.put(file, ids);
        return ids;
    }
}
