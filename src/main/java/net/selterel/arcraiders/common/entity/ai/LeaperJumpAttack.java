/*
 * A leap attack for LeaperEntity, built directly on DelayedBehaviour. m_6114_ needs sight of the
 * target, ground contact through m_20096_, and m_20280_ of at least half of attackRadius. After
 * the delay, doDelayedAction checks again. It then sends an engine sound packet and adds a launch
 * velocity toward the target. Last, it sets f_26373_ for attackIntervalSupplier ticks, which
 * blocks the behaviour under MEMORY_REQUIREMENTS until that memory expires. stop clears the cached
 * target.
 */
package net.selterel.arcraiders.common.entity.ai;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Function;

import net.selterel.arcraiders.common.entity.LeaperEntity;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.core.behaviour.DelayedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.Nullable;

public class LeaperJumpAttack extends DelayedBehaviour<LeaperEntity> {
    /**
     * Runs only while the f_26372_ memory holds a value and no f_26373_ cool-down is set.
     */
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = ObjectArrayList.of(
			Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT), Pair.of(MemoryModuleType.f_26373_, MemoryStatus.VALUE_ABSENT));
    /**
     * Set in m_6114_, read by start and doDelayedAction, and cleared in stop.
     */
    @Nullable
    protected LivingEntity target = null;

    /**
     * By default 80 ticks on HARD and 100 ticks on every other difficulty.
     */
    protected Function<LeaperEntity, Integer> attackIntervalSupplier = entity -> entity.m_9236_().m_46791_() == Difficulty.HARD ? 80 : 100;
    /**
     * Stored squared by attackRadius(float). Left at 0, the lower bound in m_6114_ is 0 and
     * doDelayedAction accepts only m_20280_ of 0 or less.
     */
    protected float attackRadius;

    public LeaperJumpAttack(int delayTicks) {
        super(delayTicks);
    }

    public LeaperJumpAttack attackInterval(Function<LeaperEntity, Integer> supplier) {
        this.attackIntervalSupplier = supplier;

        return this;
    }

    public LeaperJumpAttack attackRadius(float radius) {
        // Squared when stored: a radius of 8 stores 64. m_6114_ then needs m_20280_ of at least
        // 32, and doDelayedAction gives up above 768.
        this.attackRadius = radius * radius;

        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected boolean m_6114_(ServerLevel level, LeaperEntity entity) {
        this.target = BrainUtils.getTargetOfEntity(entity);

        return BrainUtils.canSee(entity, this.target) && entity.m_20280_(this.target) >= this.attackRadius / 2f && entity.m_20096_();
    }

    @Override
    protected void start(LeaperEntity entity) {
		entity.m_6674_(InteractionHand.MAIN_HAND);
        entity.m_7618_(EntityAnchorArgument.Anchor.FEET, target.m_20182_());
    }

    @Override
    protected void stop(LeaperEntity entity) {
        this.target = null;
    }

    @Override
    protected void doDelayedAction(LeaperEntity entity) {
		if (this.target == null)
            return;

        // Allows up to twelve times attackRadius, much looser than the start check, because the
        // target can move during the delay.
        if (!BrainUtils.canSee(entity, this.target) || entity.m_20280_(this.target) > this.attackRadius * 12f)
			return;

		// These early returns set no f_26373_, so the memory requirement stays met and the
		// behaviour can start again.
		if (!entity.m_20096_()) {
			return;
		}

        // Sent to clients within 200 of the leaper in its dimension.
        ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 200, entity.m_9236_().m_46472_())),
                new MSCMovingSound(ArcSoundInit.SHREDDER_ENGINE.get().m_11660_(), 48.0F, entity.m_6100_(), entity, SoundSource.HOSTILE));

		entity.setBoostTick(15);
		entity.m_7618_(EntityAnchorArgument.Anchor.FEET, target.m_20182_());
		// The direction from leaper to target after m_82541_. Its vertical part is raised to at
		// least 0.5, so a target level with or below the leaper still gets a lift: -0.2 becomes
		// 0.5, which adds 1.5 upward.
		Vec3 direction = new Vec3(target.m_20185_() - entity.m_20185_(), target.m_20186_() - entity.m_20186_(), target.m_20189_() - entity.m_20189_()).m_82541_();
		float upward = (float) direction.f_82480_;
		if (upward <= 0.5)
			upward = 0.5f;

		// Every component is multiplied by 3 and added to the current m_20184_, not put in place
		// of it.
		entity.m_20256_(entity.m_20184_().m_82520_(direction.f_82479_ * 3d, upward * 3d, direction.f_82481_ * 3d));
		entity.leaping = true;

        BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
    }
}
