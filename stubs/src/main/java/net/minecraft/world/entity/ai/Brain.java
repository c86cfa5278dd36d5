// Stand-in for Minecraft 1.20.1's Brain: memories with expiry; Provider builds the brain a LivingEntity keeps.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Brain<E extends LivingEntity> {
    private static final class Memory {
        final Object value;
        long ttl; // ticks left; Long.MAX_VALUE = never forgotten

        Memory(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
        }
    }

    private final Map<MemoryModuleType<?>, Memory> memories = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        // Memory types need no registering here; Minecraft's getMemory throws for an unregistered
        // type instead of giving empty.
        Memory m = memories.get(type);
        return m == null ? Optional.empty() : Optional.of((U) m.value);
    }

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return memories.containsKey(type);
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        return status == MemoryStatus.REGISTERED || hasMemoryValue(type) == (status == MemoryStatus.VALUE_PRESENT);
    }

    public <U> void setMemory(MemoryModuleType<U> type, @Nullable U value) {
        setMemoryWithExpiry(type, value, Long.MAX_VALUE);
    }

    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, @Nullable U value, long ticks) {
        if (value == null) eraseMemory(type);
        else memories.put(type, new Memory(value, ticks));
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        memories.remove(type);
    }

    // A memory set for n ticks is kept for the next n brain ticks.
    public void tick(ServerLevel level, E entity) {
        // Only memory expiry runs here: no sensors, activities or behaviours tick.
        memories.values().removeIf(m -> m.ttl != Long.MAX_VALUE && m.ttl-- <= 0);
    }

    public static class Provider<E extends LivingEntity> {
        // host hook: LivingEntity's constructor does `brain = brainProvider().makeBrain()`
        public Brain<E> makeBrain() {
            return new Brain<>();
        }
    }
}
