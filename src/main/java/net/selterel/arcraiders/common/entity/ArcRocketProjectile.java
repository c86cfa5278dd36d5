/*
 * Drone rocket that trails particles and explodes where it hits, using its damage value as the
 * explosion power. It ignores hits on its owner or on any part entity of its owner, so it can
 * leave a multi-part shooter's body. Flight and damage storage come from the drone projectile base
 * class. The rocket is excluded from player picking.
 */
package net.selterel.arcraiders.common.entity;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneProjectile;
import net.selterel.arcraiders.registry.ArcEntityInit;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

public class ArcRocketProjectile extends AbstractDroneProjectile {

	public ArcRocketProjectile(EntityType<? extends AbstractDroneProjectile> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
	}
	
	/**
	 * As with the bullet, the owner is set before copying the shooter's eye position and rotation.
	 */
	public ArcRocketProjectile(LivingEntity pShooter, Level pLevel, float damage) {
        this(ArcEntityInit.ARC_ROCKET.get(), pLevel);
        this.m_5602_(pShooter);
        this.m_146884_(pShooter.m_146892_());
        this.m_19915_(pShooter.m_146908_(), pShooter.m_146909_());
        this.setDamage(damage);
    }
	
	@Override
	protected void particleTick() {
		// Two particle types are spawned per tick, the second at 0.7 of the rocket's velocity.
		this.m_9236_().m_6485_(ParticleTypes.f_123796_, true, this.m_20185_(), this.m_20188_(), this.m_20189_(), this.m_20184_().f_82479_, this.m_20184_().f_82480_, this.m_20184_().f_82481_);
		this.m_9236_().m_6485_(ParticleTypes.f_123756_, true, this.m_20185_(), this.m_20188_(), this.m_20189_(), this.m_20184_().f_82479_ * 0.7F, this.m_20184_().f_82480_ * 0.7F, this.m_20184_().f_82481_ * 0.7F);
	}
	
	@Override
	protected void m_6532_(HitResult pResult) {
		if(pResult instanceof EntityHitResult result) {
			// Returning early leaves the rocket flying through its owner and the owner's part
			// entities.
			if(result.m_82443_() == this.m_19749_() || result.m_82443_() instanceof PartEntity<?> part && part.getParent() == this.m_19749_()) {
				return;
			}
		}
		
		super.m_6532_(pResult);
		
		Vec3 position = pResult.m_82450_();
		if (!this.m_9236_().f_46443_) {
            // The explosion is created only on the server, at the hit location, with power equal
            // to the damage and mob explosion interaction, and the rocket is then removed.
            this.m_9236_().m_254849_(this, position.f_82479_, position.f_82480_, position.f_82481_, this.getDamage(), Level.ExplosionInteraction.MOB);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
	}
	
	@Override
	public boolean m_6087_() {
		// Returning false keeps players from targeting the rocket by looking at it.
		return false;
	}
}
