// Stand-in for Minecraft 1.20.1's LootContextParamSet: the parameters a loot context must have.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required) {
}
