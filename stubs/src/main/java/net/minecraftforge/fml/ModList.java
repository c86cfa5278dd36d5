// Stand-in for Forge 47's ModList: the ids of the mods present.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }

    /**
     * Host: set by the launcher before mods are constructed. Forge, Minecraft and the bundled library
     * replacements are always present; Hardcore Revival only when the system property
     * "standin.hardcorerevival" is "true" (its replacement is on the classpath either way).
     */
    public void setMods(Set<String> modIds) {
        mods.clear();
        mods.addAll(Set.of("forge", "minecraft", "curios", "smartbrainlib"));
        mods.addAll(modIds);
        if (Boolean.getBoolean("standin.hardcorerevival")) mods.add("hardcorerevival");
    }
}
