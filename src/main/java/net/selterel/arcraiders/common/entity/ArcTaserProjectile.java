/*
 * Fires a shot from a living shooter with a fixed damage value. While in flight it leaves a
 * particle trail moving at 0.8 times its own motion. On an entity hit it skips its owner;
 * otherwise it damages the victim, changes the victim's motion and adds an effect, then plays a
 * sound and removes itself. On a block hit it plays that block's sound, spawns one block particle
 * at the impact point and removes itself.
 */
package net.selterel.arcraiders.common.entity;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneProjectile;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ArcTaserProjectile extends AbstractDroneProjectile {
	
	public ArcTaserProjectile(EntityType<? extends AbstractDroneProjectile> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}
	
	/**
	 * Builds the shot from the registered type and assigns pShooter as owner. It starts at the
	 * point returned by pShooter.m_146892_() and takes both of the shooter's rotation angles, so
	 * it leaves from the shooter facing the same way.
	 */
	public ArcTaserProjectile(LivingEntity pShooter, Level pLevel, float damage) {
		this(ArcEntityInit.ARC_TASER.get(), pLevel);
		this.m_5602_(pShooter);
		this.m_146884_(pShooter.m_146892_());
		this.m_19915_(pShooter.m_146908_(), pShooter.m_146909_());
		this.setDamage(damage);
	}
	
	@Override
	protected void particleTick() {
		this.m_9236_().m_6485_(ParticleTypes.f_123810_, true, this.m_20185_(), this.m_20188_(), this.m_20189_(), this.m_20184_().f_82479_ * 0.8F, this.m_20184_().f_82480_ * 0.8F, this.m_20184_().f_82481_ * 0.8F);
	}
	
	protected void m_5790_(EntityHitResult pResult) {
		// The owner can be null, for example after the type-only constructor; then this guard is
		// skipped and any entity hit is affected.
		if (this.m_19749_() != null && pResult.m_82443_().m_7306_(this.m_19749_())) return;
		
		Entity victim = pResult.m_82443_();
		// The source names the owner only when it is a LivingEntity; any other owner, or none, is
		// passed as null.
		victim.m_6469_(this.m_269291_().m_269299_(this, this.m_19749_() instanceof LivingEntity living ? living : null), this.getDamage());
		if (victim instanceof LivingEntity living) {
			// X and Z are set to 0 and the victim's current Y component is kept, so only the
			// vertical part of its motion survives the hit.
			living.m_20334_(0, victim.m_20184_().f_82480_, 0);
			// Lasts 60 ticks at amplifier 2, and both boolean flags are false.
			living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2, false, false));
		}
		// Volume 2.0, with pitch set to 0.9 plus 0.2 times a random float so repeated hits vary
		// slightly.
		this.m_5496_(ArcSoundInit.HORNET_TASER.get(), 2.0f, 0.9F + this.f_19796_.m_188501_() * 0.2F);
		this.m_142687_(Entity.RemovalReason.KILLED);
	}
	
	protected void m_8060_(BlockHitResult pResult) {
		// Uses the sound of the block state at the hit position, at a volume of 0.75 plus half a
		// random float.
		this.m_9236_().m_245803_(this, pResult.m_82425_(), this.m_9236_().m_8055_(pResult.m_82425_()).m_60827_().m_56776_(), SoundSource.BLOCKS, this.f_19796_.m_188501_() * 0.5F + 0.75F, 1.0F);
		ParticleOptions options =  new BlockParticleOption(ParticleTypes.f_123794_, this.m_9236_().m_8055_(pResult.m_82425_()));
		Vec3 position = pResult.m_82450_();
		// One particle at the exact hit location, with zero speed on all three axes.
		m_9236_().m_6485_(options, true, position.f_82479_, position.f_82480_, position.f_82481_, 0.0D, 0.0D, 0.0D);
		this.m_142687_(Entity.RemovalReason.KILLED);
	}
	
}
