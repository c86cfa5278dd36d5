/*
 * A reinforcement call for SnitchEntity. Each doDelayedAction that still sees the target within
 * attackRadius raises the scan stage by one and sets f_26373_ for attackIntervalSupplier ticks.
 * When the stage is above 5 (the seventh such run when counting from 0), it instead sets a 12000
 * scan cooldown and drops ArcDropProjectile entities 600 above the snitch. It also broadcasts a
 * call sound packet to clients within 200.
 */
package net.selterel.arcraiders.common.entity.ai;

import java.util.Random;

import net.selterel.arcraiders.common.entity.ArcDropProjectile;
import net.selterel.arcraiders.common.entity.SnitchEntity;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.network.PacketDistributor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SnitchCallRangedAttack extends AbstractArcRangedAttack<SnitchEntity> {

	public SnitchCallRangedAttack(int delayTicks) {
        super(delayTicks);
    }

	@Override
	protected void start(SnitchEntity entity) {
		entity.m_5496_(ArcSoundInit.SNITCH_WARN.get(), 8.0F, entity.m_6100_());
	}

	@Override
	protected void doDelayedAction(final SnitchEntity entity) {
		if (target == null)
			return;

		if (!BrainUtils.canSee(entity, target) || entity.m_20280_(target) > this.attackRadius)
			return;
		
		if (entity.getScanStage() > 5) {
			// This branch neither sets f_26373_ nor resets the scan stage here.
			entity.setScanCooldown(12000);
			
			// m_188503_(5) + 2 is drawn once, so 2 to 6 drops fall.
			for (int i = 0, count = entity.m_217043_().m_188503_(5) + 2; i < count; i++) {

				ArcDropProjectile projectile = ArcEntityInit.ARC_DROP.get().m_20615_(entity.m_9236_());
				// Each drop appears 600 above the snitch, shifted on x and z by
				// getRandomOffset(16), so each lands between -15 and 15.
				projectile.m_146884_(entity.m_20182_().m_82520_(getRandomOffset(16), 600, getRandomOffset(16)));
				// The type comes from the configured snitch drop list, and it is null when that
				// list is empty.
				projectile.setSpawnType(pickFromAvailable(entity.m_217043_()));
				entity.m_9236_().m_7967_(projectile);
			}
			
			ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 200, entity.m_9236_().m_46472_())),
		            new MSCMovingSound(ArcSoundInit.SNITCH_CALL.get().m_11660_(), 48.0F, entity.m_6100_(), entity, SoundSource.HOSTILE));
			return;
		}


		entity.setScanStage(entity.getScanStage() + 1);
		BrainUtils.setForgettableMemory(entity, MemoryModuleType.f_26373_, true, this.attackIntervalSupplier.apply(entity));
	}
	
	private int getRandomOffset(int offsetAmount) {
		// A new java.util.Random on every call, separate from the entity's RandomSource.
		Random random = new Random();
		// nextInt(16) gives 0 to 15 with a random sign, so 0 comes up with chance 1/16 and each
		// other value with chance 1/32.
		return random.nextInt(offsetAmount) * (random.nextBoolean() ? 1 : -1);
	}
	
	@SuppressWarnings("null")
	private EntityType<?> pickFromAvailable(RandomSource random) {
		// The configured list is read three times, and an empty list gives null.
		if (!CommonConfig.getSnitchDrops().isEmpty()) {
			return CommonConfig.getSnitchDrops().get(Math.max(random.m_188503_(CommonConfig.getSnitchDrops().size()), 0));
		}
		return null;
	}
}
