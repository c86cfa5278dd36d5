/*
 * Picks a random air or water position ahead of the mob and stores it as a WalkTarget with a
 * configurable arrival distance. If no position is found, or the position predicate rejects it,
 * the memory is cleared instead.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomFlyingTarget;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

public class ArcRandomFlyingTarget<E extends PathfinderMob> extends SetRandomFlyingTarget<E> {
    /**
     * Passed as the last argument of m_148357_. The default is 0.
     */
    int verticalAmount = 0;
    /**
     * Becomes the WalkTarget's completion distance. The default is 4.
     */
    int closeEnough = 4;

    public ArcRandomFlyingTarget<E> verticalAmount(int amount)
    {
        this.verticalAmount = amount;

        return this;
    }

    public ArcRandomFlyingTarget<E> closeEnoughDist(int dist)
    {
        this.closeEnough = dist;

        return this;
    }

    @Override
    protected void start(E entity) {
        Vec3 targetPos = getTargetPos(entity);

        // A rejected position is treated the same as none found.
        if (!this.positionPredicate.test(entity, targetPos))
            targetPos = null;

        // Clearing the memory rather than leaving it drops any earlier target.
        if (targetPos == null)
            BrainUtils.clearMemory(entity, MemoryModuleType.f_26370_);
        else
            BrainUtils.setMemory(entity, MemoryModuleType.f_26370_, new WalkTarget(targetPos, this.speedModifier.apply(entity, targetPos), this.closeEnough));
    }

    @Nullable
    protected Vec3 getTargetPos(E entity) {
        Vec3 entityFacing = entity.m_20252_(0.0F);

        // Both radii are rounded up, so 7.5 becomes 8. The x and z of the mob's view vector give
        // the preferred direction.
        return AirAndWaterRandomPos.m_148357_(entity, (int) Math.ceil(this.radius.xzRadius()), (int) Math.ceil(this.radius.yRadius()), this.verticalWeight.applyAsInt(entity), entityFacing.f_82479_, entityFacing.f_82481_, this.verticalAmount);
    }
}
