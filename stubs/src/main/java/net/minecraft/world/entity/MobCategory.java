// Stand-in for Minecraft 1.20.1's MobCategory (Forge-extensible): spawn groups with their caps.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

public final class MobCategory {
    private static final List<MobCategory> VALUES = new ArrayList<>();
    /**
     * Minecraft also has ambient and water-related categories; this stub defines only these three,
     * so values() lists them plus any made by create.
     */
    public static final MobCategory MONSTER = create("MONSTER", "monster", 70, false, false, 128);
    public static final MobCategory CREATURE = create("CREATURE", "creature", 10, true, true, 128);
    public static final MobCategory MISC = create("MISC", "misc", -1, true, true, 128);

    private final String name, id;
    private final int max, despawnDistance;
    private final boolean isFriendly, isPersistent;

    private MobCategory(String name, String id, int max, boolean isFriendly, boolean isPersistent, int despawnDistance) {
        this.name = name;
        this.id = id;
        this.max = max;
        this.isFriendly = isFriendly;
        this.isPersistent = isPersistent;
        this.despawnDistance = despawnDistance;
    }

    // Forge IExtensibleEnum
    public static MobCategory create(String name, String id, int max, boolean isFriendly, boolean isPersistent, int despawnDistance) {
        MobCategory c = new MobCategory(name, id, max, isFriendly, isPersistent, despawnDistance);
        VALUES.add(c);
        return c;
    }

    public static MobCategory[] values() { return VALUES.toArray(new MobCategory[0]); }

    public String name() { return name; }

    public String getName() { return id; }

    @Override
    public String toString() { return name; }
}
