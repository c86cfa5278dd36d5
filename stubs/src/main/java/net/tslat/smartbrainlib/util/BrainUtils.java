// Stand-in for SmartBrainLib's BrainUtils: memory and sight helpers over an entity's brain.
package net.tslat.smartbrainlib.util;

import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensing;

public final class BrainUtils {
    public static boolean canSee(LivingEntity entity, @Nullable LivingEntity target) {
        return target != null && (entity instanceof Mob mob ? mob.m_21574_().m_148306_(target) : Sensing.canSee(entity, target));
    }

    // the brain's ATTACK_TARGET memory (not Mob.getTarget)
    @Nullable
    public static LivingEntity getTargetOfEntity(LivingEntity entity) {
        return getMemory(entity, MemoryModuleType.f_26372_);
    }

    // sets Mob.getTarget and the ATTACK_TARGET memory; null clears both
    public static void setTargetOfEntity(LivingEntity entity, @Nullable LivingEntity target) {
        if (entity instanceof Mob mob) mob.m_6710_(target);
        if (target == null) clearMemory(entity, MemoryModuleType.f_26372_);
        else setMemory(entity, MemoryModuleType.f_26372_, target);
    }

    @Nullable
    public static <T> T getMemory(LivingEntity entity, MemoryModuleType<T> type) {
        return entity.m_6274_().getMemory(type).orElse(null);
    }

    public static <T> void setMemory(LivingEntity entity, MemoryModuleType<T> type, @Nullable T value) {
        setMemory(entity.m_6274_(), type, value);
    }

    public static <T> void setMemory(Brain<?> brain, MemoryModuleType<T> type, @Nullable T value) {
        brain.setMemory(type, value);
    }

    public static <T> void setForgettableMemory(LivingEntity entity, MemoryModuleType<T> type, T value, int ticks) {
        entity.m_6274_().setMemoryWithExpiry(type, value, ticks);
    }

    public static void clearMemory(LivingEntity entity, MemoryModuleType<?> type) {
        clearMemory(entity.m_6274_(), type);
    }

    public static void clearMemory(Brain<?> brain, MemoryModuleType<?> type) {
        brain.eraseMemory(type);
    }
}
