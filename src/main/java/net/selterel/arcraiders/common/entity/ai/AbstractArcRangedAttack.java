package net.selterel.arcraiders.common.entity.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Function;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

/**
 * The base class for the arc entities ranged attack
 * Similar to SmartBrainLib's version, but fixes to work when entity cannot see the target
 * @see ExtendedBehaviour
 * @see net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableRangedAttack
 */
public abstract class AbstractArcRangedAttack<E extends LivingEntity> extends AbstractArcDelayedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), Pair.of(MemoryModuleType.f_26373_, MemoryStatus.VALUE_ABSENT));

    protected Function<E, Integer> attackIntervalSupplier = entity -> entity.m_9236_().m_46791_() == Difficulty.HARD ? 1 : 2;
    protected float attackRadius;
    @Nullable
    protected LivingEntity target = null;

    public AbstractArcRangedAttack(int delayTicks) {
        super(delayTicks);

        attackRadius(16f);
    }

    /**
     * Set the interval, in ticks, between attacks
     * Will use the provided function to get the interval between each attack
     */
    public AbstractArcRangedAttack<E> attackInterval(Function<E, Integer> supplier) {
        this.attackIntervalSupplier = supplier;

        return this;
    }

    /**
     * Set the radius, in blocks, at which the entity can be from their attack target to do the attack
     */
    public AbstractArcRangedAttack<E> attackRadius(float radius) {
        this.attackRadius = radius * radius;

        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);

        return BrainUtils.canSee(entity, this.target) // ARC Change <-- require line of sight
                && entity.m_20280_(this.target) <= this.attackRadius;
    }

    protected void start(E entity) {
        entity.m_6674_(InteractionHand.MAIN_HAND);
        BehaviorUtils.m_22595_(entity, this.target);
    }

    protected void stop(E entity) {
        this.target = null;
    }

    @Override
    protected void doDelayedAction(E entity) {
        if (this.target == null) // ARC Change <-- Do null check
            return;
        if (!BrainUtils.canSee(entity, this.target) || entity.m_20280_(this.target) > this.attackRadius) // ARC Change <-- skip when the target is out of sight or range
            return;

        // ARC Change <-- start the attack cooldown
        BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
    }
}
