/*
 * Falling carrier projectile that drops under gravity and drag, plays a one-time incoming sound on
 * clients near the ground, and on any impact replaces itself with an entity of a configured type.
 * Its hitbox copies the dimensions of that type once set. Each tick runs hit detection first, then
 * advances position using the velocity from before drag and gravity, so those changes take effect
 * on the next tick.
 */
package net.selterel.arcraiders.common.entity;

import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class ArcDropProjectile extends Projectile {

	/**
	 * Null means the projectile only disappears on impact and spawns nothing.
	 */
	private EntityType<? extends Entity> spawnType;
	/**
	 * Per-instance flag so the landing sound plays once per client entity.
	 */
	private boolean hasPlayed;
	
	public ArcDropProjectile(EntityType<? extends Projectile> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		this.f_19811_ = true;
	}

	public void setSpawnType(EntityType<? extends Entity> typeIn) {
		this.spawnType = typeIn;
		// Refreshes the dimensions so the hitbox immediately matches the spawned type's size.
		this.m_6210_();
	}

	@Override
	protected void m_8097_() {}

	@Override
	public void m_8119_() {
		super.m_8119_();

		HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
		
		// Impact handling runs only when something was hit and the Forge impact event does not
		// cancel it.
		if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
			this.m_6532_(hitresult);
		}

		this.m_20101_();
		Vec3 velocity = this.m_20184_();
		// The next position uses the velocity captured before drag and gravity; for example, with
		// Y velocity -1.0 in air the entity moves down 1.0 now and the stored velocity becomes
		// -0.99 - 0.08 = -1.07.
		double nextX = this.m_20185_() + velocity.f_82479_;
		double nextY = this.m_20186_() + velocity.f_82480_;
		double nextZ = this.m_20189_() + velocity.f_82481_;

		this.m_37283_();

		float drag;
		// Water slows the projectile much faster: 0.8 per tick versus 0.99 in air.
		if (this.m_20069_()) {
			drag = 0.8F;
		} else {
			drag = 0.99F;
		}

		this.m_20256_(velocity.m_82490_(drag));

		if (!this.m_20068_()) {
			Vec3 motion = this.m_20184_();
			this.m_20334_(motion.f_82479_, motion.f_82480_ - this.getGravity(), motion.f_82481_);
		}

		if(m_9236_().m_5776_()) {
			// Client-only check that the projectile is less than 100 blocks above the
			// motion-blocking surface at its column.
			if(this.m_20186_() - this.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, this.m_146903_(), this.m_146907_()) < 100 && !hasPlayed) {
				hasPlayed = true;
				m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), ArcSoundInit.ARC_DROP.get(), SoundSource.HOSTILE, 8F, 0.9F + this.f_19796_.m_188501_() * 0.2F, false);
			}
		}
		
		this.m_6034_(nextX, nextY, nextZ);
		this.m_6210_();
	}

	@Override
	public EntityDimensions m_6972_(Pose pPose) {
		if (this.spawnType != null) {
			return this.spawnType.m_20680_();
		}
		return super.m_6972_(pPose);
	}

	@Override
	protected void m_6532_(HitResult result) {
		// The projectile is removed on every impact, and the server then spawns the configured
		// entity at its current position.
		this.m_142687_(Entity.RemovalReason.DISCARDED);
		if (!this.m_9236_().f_46443_ && this.spawnType != null) {
			Entity spawned = this.spawnType.m_20615_(this.m_9236_());
			spawned.m_146884_(this.m_20182_());
			m_9236_().m_7967_(spawned);
		}
	}
	
	protected float getGravity() {
		return 0.08F;
	}
}
