/*
 * Drone bullet that leaves a particle trail and, on impact, either damages the entity it hits or
 * makes a block-hit sound and burst, then removes itself. Flight and damage storage come from the
 * drone projectile base class; this class supplies the shooter constructor, the trail and the two
 * impact handlers.
 */
package net.selterel.arcraiders.common.entity;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneProjectile;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ArcBulletProjectile extends AbstractDroneProjectile {

	public ArcBulletProjectile(EntityType<? extends AbstractDroneProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    
    /**
     * Sets the owner before placing the bullet at the shooter's eye position and copying its yaw
     * and pitch, so the owner is known to the hit checks.
     */
    public ArcBulletProjectile(LivingEntity pShooter, Level pLevel, float damage) {
        this(ArcEntityInit.ARC_BULLET.get(), pLevel);
        this.m_5602_(pShooter);
        this.m_146884_(pShooter.m_146892_());
        this.m_19915_(pShooter.m_146908_(), pShooter.m_146909_());
        this.setDamage(damage);
    }
    
    @Override
    protected void particleTick() {
    	// Particle speed is 0.8 of the bullet's velocity so the trail lags slightly behind it.
    	this.m_9236_().m_6485_(ParticleTypes.f_123762_, true, this.m_20185_(), this.m_20188_(), this.m_20189_(), this.m_20184_().f_82479_ * 0.8F, this.m_20184_().f_82480_ * 0.8F, this.m_20184_().f_82481_ * 0.8F);
    }
    
    protected void m_5790_(EntityHitResult pResult) {
        // A bullet with no owner hits anything; a bullet that touches its own owner deals no
        // damage and is not removed, so it keeps flying.
        if(this.m_19749_() == null || !pResult.m_82443_().m_7306_(this.m_19749_())) {
        	// The damage source names the owner only when the owner is a living entity, otherwise
        	// null.
        	pResult.m_82443_().m_6469_(this.m_269291_().m_269299_(this, this.m_19749_() instanceof LivingEntity ? (LivingEntity)this.m_19749_() : null), this.getDamage());
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }
    
    protected void m_8060_(BlockHitResult pResult) {
        // Plays a sound from the struck block's sound type at a random volume between 0.75 and
        // 1.25 and pitch 1.
        this.m_9236_().m_245803_(this, pResult.m_82425_(), this.m_9236_().m_8055_(pResult.m_82425_()).m_60827_().m_56776_(), SoundSource.BLOCKS, this.f_19796_.m_188501_() * 0.5F + 0.75F, 1);
    	ParticleOptions options = new BlockParticleOption(ParticleTypes.f_123794_, this.m_9236_().m_8055_(pResult.m_82425_()));
    	Vec3 position = pResult.m_82450_();
    	// A single block particle of the struck block's state is spawned at the exact hit point
    	// with no velocity, after which the bullet is always removed.
    	this.m_9236_().m_6485_(options, true, position.f_82479_, position.f_82480_, position.f_82481_, 0, 0, 0);
		this.m_142687_(Entity.RemovalReason.KILLED);
    }
}
