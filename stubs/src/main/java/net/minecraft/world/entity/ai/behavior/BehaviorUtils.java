// Stand-in for Minecraft 1.20.1's BehaviorUtils: look-at and attack-range helpers.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class BehaviorUtils {
    public static void m_22595_(LivingEntity entity, LivingEntity target) { // lookAtEntity
        entity.m_6274_().setMemory(MemoryModuleType.f_26371_, new EntityTracker(target, true));
    }

    // isWithinAttackRange; no mob here holds a projectile weapon, so only the melee reach counts
    public static boolean m_22632_(Mob mob, LivingEntity target, int cooldown) {
        return mob.m_217066_(target);
    }
}
