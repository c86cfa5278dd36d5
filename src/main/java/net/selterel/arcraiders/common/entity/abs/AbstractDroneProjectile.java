/*
 * A projectile that carries a damage value and a tick counter, both saved and loaded under their
 * own keys. Each tick it counts up, discards itself past 100 ticks or when its squared speed drops
 * below 0.01, then runs moveTick and particleTick. moveTick checks for a hit and applies it unless
 * the Forge impact event cancels it. It then moves by the current velocity and scales velocity by
 * drag after adding f_36813_ to f_36815_. On the server it discards itself instead when the owner
 * is removed or m_46805_ fails.
 */
package net.selterel.arcraiders.common.entity.abs;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public class AbstractDroneProjectile extends AbstractHurtingProjectile {

    private int fireTick;
    private float damage;

    protected AbstractDroneProjectile(final EntityType<? extends AbstractHurtingProjectile> pEntityType, final Level pLevel) {
        super(pEntityType, pLevel);
    }

    public void setDamage(final float amount) {
        this.damage = amount;
    }

    public float getDamage() {
        return this.damage;
    }

    @Override
    public boolean m_6783_(final double pDistance) {
        return true;
    }

    @Override
    public void m_8119_() {
        ++this.fireTick;
        // Squared speed under 0.01 means a speed under 0.1. For example, (0.05, 0, 0.05) has a
        // squared speed of 0.005 and is discarded. moveTick and particleTick still run during this
        // tick.
        if (this.fireTick > 100 || this.m_20184_().m_82556_() < 0.01) this.m_142687_(RemovalReason.DISCARDED);
        moveTick();
        particleTick();
    }

    protected void moveTick() {
        final Entity owner = this.m_19749_();
        // && binds tighter than ||, so the client always moves the projectile. The server needs an
        // owner that is absent or whose m_213877_ is false, and also a true m_46805_ at the block
        // position.
        if (this.m_9236_().f_46443_ || (owner == null || !owner.m_213877_()) && this.m_9236_().m_46805_(this.m_20183_())) {
            this.m_6075_();
            if (this.m_5931_()) {
                this.m_20254_(1);
            }
            HitResult hitresult = ProjectileUtil.m_278158_(this, e -> this.m_5603_(e));
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                this.m_6532_(hitresult);
            }
            this.m_20101_();
            final Vec3 velocity = this.m_20184_();
            // The next position uses the velocity from before drag, so this tick moves by the old
            // velocity.
            double nextX = this.m_20185_() + velocity.f_82479_;
            double nextY = this.m_20186_() + velocity.f_82480_;
            double nextZ = this.m_20189_() + velocity.f_82481_;
            ProjectileUtil.m_37284_(this, 0.2f);
            float drag = this.m_6884_();
            // When m_20069_ is true, four particles spawn a quarter step behind the next position,
            // and drag becomes 0.8 instead of m_6884_.
            if (this.m_20069_()) {
                for (int i = 0; i < 4; ++i) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123795_, nextX - velocity.f_82479_ * 0.25, nextY - velocity.f_82480_ * 0.25,
                            nextZ - velocity.f_82481_ * 0.25, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
                }
                drag = 0.8f;
            }
            // With the default drag of 1.0 and zero f_36813_ to f_36815_, speed stays the same
            // each tick, for example 0.5 until the 100-tick limit.
            this.m_20256_(velocity.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(drag));
            this.m_6034_(nextX, nextY, nextZ);
        }
        else {
            this.m_146870_();
        }
    }

    protected void particleTick() {
    }

    protected boolean m_5931_() {
        return false;
    }

    protected float m_6884_() {
        return 1.0f;
    }

    public void m_37251_(final Entity pShooter, final float xRot, final float yRot, final float upArc, final float speed, final float spread) {
        // Converts degrees to radians with 0.017453292. upArc changes only the vertical part, so
        // xRot 0, yRot 0 and upArc 0 give the direction (0, 0, 1), which is then passed on with
        // speed and spread.
        final float dirX = -Mth.m_14031_(yRot * 0.017453292f) * Mth.m_14089_(xRot * 0.017453292f);
        final float dirY = -Mth.m_14031_((xRot + upArc) * 0.017453292f);
        final float dirZ = Mth.m_14089_(yRot * 0.017453292f) * Mth.m_14089_(xRot * 0.017453292f);
        this.m_6686_(dirX, dirY, dirZ, speed, spread);
    }

    @Override
    public void m_7380_(final CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("FiredTicks", this.fireTick);
        pCompound.m_128350_("Damage", this.damage);
    }

    @Override
    public void m_7378_(final CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.fireTick = pCompound.m_128451_("FiredTicks");
        this.damage = pCompound.m_128457_("Damage");
    }

    @Override
    public boolean m_6087_() {
        return false;
    }
}
