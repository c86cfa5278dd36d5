// Stand-in for Minecraft 1.20.1's LootTable: pools of weighted item/empty entries with rolls and minecraft:set_count, read from JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of()); // EMPTY

    private final List<Pool> pools;

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) { // getRandomItems
        return roll(params.getLevel().m_213780_());
    }

    // fill: rolled stacks go into random empty slots of the container
    public void fill(Container container, LootParams params, long seed) {
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            if (container.m_8020_(i).m_41619_()) empty.add(i);
        }
        RandomSource random = RandomSource.create(seed);
        Collections.shuffle(empty, new java.util.Random(random.m_188505_()));
        // Each rolled stack goes whole into one free slot; vanilla also splits stacks across free
        // slots.
        for (ItemStack stack : roll(random)) {
            if (empty.isEmpty()) break;
            container.m_6836_(empty.remove(empty.size() - 1), stack);
        }
    }

    private ObjectArrayList<ItemStack> roll(RandomSource random) {
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (Pool pool : pools) {
            int rolls = pool.rolls.get(random);
            for (int r = 0; r < rolls; r++) {
                Entry e = pool.pick(random);
                if (e == null || e.item == Items.f_41852_) continue;
                int count = e.count.get(random);
                int max = new ItemStack(e.item).m_41741_();
                for (; count > 0; count -= max) out.add(new ItemStack(e.item, Math.min(count, max)));
            }
        }
        return out;
    }

    static LootTable parse(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement p : json.getAsJsonArray("pools")) {
                JsonObject pool = p.getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                for (JsonElement en : pool.getAsJsonArray("entries")) {
                    JsonObject entry = en.getAsJsonObject();
                    String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
                    Item item = type.endsWith("item") ? BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(entry.get("name").getAsString())) : null;
                    if (item == null && !type.endsWith("empty")) continue; // unsupported entry kinds are left out
                    Number count = new Number(1, 1);
                    if (entry.has("functions")) {
                        for (JsonElement f : entry.getAsJsonArray("functions")) {
                            JsonObject fn = f.getAsJsonObject();
                            // Other functions and all conditions are ignored; vanilla applies
                            // them.
                            if (fn.get("function").getAsString().endsWith("set_count")) count = Number.parse(fn.get("count"));
                        }
                    }
                    entries.add(new Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1, count));
                }
                // bonus_rolls is not read; vanilla adds it, scaled by luck, to the rolls.
                pools.add(new Pool(pool.has("rolls") ? Number.parse(pool.get("rolls")) : new Number(1, 1), entries));
            }
        }
        return new LootTable(pools);
    }

    private record Number(int min, int max) {
        static Number parse(JsonElement e) { // a number, or {min, max} (minecraft:uniform)
            if (e.isJsonPrimitive()) {
                int v = Math.round(e.getAsFloat());
                return new Number(v, v);
            }
            // Only min and max are read; a binomial provider, which vanilla supports, has no min
            // and fails here.
            JsonObject o = e.getAsJsonObject();
            return new Number((int) Math.floor(o.get("min").getAsFloat()), (int) Math.floor(o.get("max").getAsFloat()));
        }

        int get(RandomSource random) {
            return max <= min ? min : min + random.m_188503_(max - min + 1);
        }
    }

    private record Entry(Item item, int weight, Number count) {
    }

    private record Pool(Number rolls, List<Entry> entries) {
        Entry pick(RandomSource random) {
            int total = entries.stream().mapToInt(Entry::weight).sum();
            if (total <= 0) return null;
            int n = random.m_188503_(total);
            for (Entry e : entries) {
                n -= e.weight;
                if (n < 0) return e;
            }
            return null;
        }
    }
}
