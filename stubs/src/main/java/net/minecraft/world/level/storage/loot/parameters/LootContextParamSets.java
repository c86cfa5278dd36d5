// Stand-in for Minecraft 1.20.1's LootContextParamSets: the chest set.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
    public static final LootContextParamSet f_81411_ = new LootContextParamSet(Set.of(LootContextParams.f_81460_)); // CHEST
}
