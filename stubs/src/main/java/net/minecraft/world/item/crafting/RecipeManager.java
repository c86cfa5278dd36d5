// Stand-in for Minecraft 1.20.1's RecipeManager: data/<ns>/recipes/**.json from the classpath, read on first use with the registered serializers.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Recipes load lazily on the first lookup from every data/<ns>/recipes folder on the classpath,
 * not from data packs on reload as in vanilla, and any exception thrown while reading one recipe
 * ends the whole load and leaves the map partly filled, where vanilla logs that recipe and skips
 * it.
 */
public class RecipeManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private Map<ResourceLocation, Recipe<?>> recipes;

    private Map<ResourceLocation, Recipe<?>> recipes() {
        if (recipes == null) {
            recipes = new LinkedHashMap<>();
            scanDirectory("recipes").forEach((id, json) -> {
                JsonObject object = json.getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(new ResourceLocation(object.get("type").getAsString()));
                // A recipe with no "type" field throws a NullPointerException here, whereas
                // vanilla reports it as a parse error and skips it.
                if (serializer == null) LOGGER.error("Parsing error loading recipe {}: unknown type {}", id, object.get("type"));
                else recipes.put(id, serializer.m_6729_(id, object));
            });
        }
        return recipes;
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        return recipes().values().stream().filter(r -> r.getType() == type).map(r -> (T) r)
                .filter(r -> r.m_5818_(container, level)).findFirst();
    }

    // Host: every data/<ns>/<dir>/**.json on the classpath (folders and jars) as id -> JSON; later roots override.
    public static Map<ResourceLocation, JsonElement> scanDirectory(String dir) {
        Map<ResourceLocation, JsonElement> found = new LinkedHashMap<>();
        try {
            Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                Path data;
                if ("jar".equals(uri.getScheme())) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(uri);
                    }
                    data = fs.getPath("data");
                } else {
                    data = Path.of(uri);
                }
                List<Path> namespaces;
                try (Stream<Path> list = Files.list(data)) {
                    namespaces = list.toList();
                }
                for (Path ns : namespaces) {
                    Path folder = ns.resolve(dir);
                    if (!Files.isDirectory(folder)) continue;
                    List<Path> files;
                    try (Stream<Path> walk = Files.walk(folder)) {
                        files = walk.filter(f -> f.toString().endsWith(".json")).toList();
                    }
                    for (Path file : files) {
                        String path = folder.relativize(file).toString().replace('\\', '/');
                        ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5));
                        try (Reader reader = Files.newBufferedReader(file)) {
                            // A malformed JSON file throws out of the whole scan, whereas vanilla
                            // logs the file and goes on.
                            found.put(id, JsonParser.parseReader(reader));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
