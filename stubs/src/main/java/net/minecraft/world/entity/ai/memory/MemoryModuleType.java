// Stand-in for Minecraft 1.20.1's MemoryModuleType: the memory keys the brains use, registered by id.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.player.Player;

/**
 * In the game, NEAREST_VISIBLE_LIVING_ENTITIES holds a NearestVisibleLivingEntities object, not a
 * List; only these seven of its memory types exist here.
 */
public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> f_26370_ = register("walk_target"); // WALK_TARGET
    public static final MemoryModuleType<PositionTracker> f_26371_ = register("look_target"); // LOOK_TARGET
    public static final MemoryModuleType<LivingEntity> f_26372_ = register("attack_target"); // ATTACK_TARGET
    public static final MemoryModuleType<Boolean> f_26373_ = register("attack_cooling_down"); // ATTACK_COOLING_DOWN
    public static final MemoryModuleType<LivingEntity> HURT_BY_ENTITY = register("hurt_by_entity");
    public static final MemoryModuleType<Player> NEAREST_VISIBLE_PLAYER = register("nearest_visible_player");
    // nearest first, as filtered by the sensor's predicate
    public static final MemoryModuleType<List<LivingEntity>> NEAREST_VISIBLE_LIVING_ENTITIES = register("nearest_visible_living_entities");

    private static <U> MemoryModuleType<U> register(String id) {
        return Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, new ResourceLocation(id), new MemoryModuleType<>());
    }
}
