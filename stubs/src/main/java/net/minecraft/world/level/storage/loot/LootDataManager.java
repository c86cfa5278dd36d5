// Stand-in for Minecraft 1.20.1's LootDataManager: loot tables read on demand from data/<ns>/loot_tables/<path>.json on the classpath.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import org.apache.logging.log4j.LogManager;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable m_278676_(ResourceLocation id) { // getLootTable; missing or broken -> EMPTY
        // A failed load stays cached as EMPTY; vanilla instead loads all tables from data packs on
        // each reload.
        return tables.computeIfAbsent(id, LootDataManager::load);
    }

    private static LootTable load(ResourceLocation id) {
        String path = "data/" + id.getNamespace() + "/loot_tables/" + id.getPath() + ".json";
        try (InputStream in = LootDataManager.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return LootTable.f_79105_;
            return LootTable.parse(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (Exception e) {
            LogManager.getLogger().error("Couldn't read loot table {}", id, e);
            return LootTable.f_79105_;
        }
    }
}
