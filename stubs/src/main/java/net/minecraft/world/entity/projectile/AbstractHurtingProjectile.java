// Stand-in for Minecraft 1.20.1's AbstractHurtingProjectile: a powered projectile (fireball-like) that flies straight and hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_, f_36814_, f_36815_; // xPower, yPower, zPower

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() { // tick
        Entity owner = m_19749_();
        if (m_9236_().f_46443_ || (owner == null || !owner.isRemoved()) && m_9236_().m_46805_(m_20183_())) {
            super.m_8119_();
            if (m_5931_()) m_20254_(1);
            HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
            if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) m_6532_(hit);
            m_20101_();
            Vec3 v = m_20184_();
            double x = m_20185_() + v.f_82479_, y = m_20186_() + v.f_82480_, z = m_20189_() + v.f_82481_;
            ProjectileUtil.m_37284_(this, 0.2F);
            float inertia = m_20069_() ? 0.8F : m_6884_();
            m_20256_(v.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(inertia));
            // The trail particle is fixed here, where the game asks an overridable trail-particle
            // method, and no bubbles are spawned when the projectile is in water.
            m_9236_().m_7106_(ParticleTypes.f_123762_, x, y + 0.5, z, 0, 0, 0);
            m_6034_(x, y, z);
        } else {
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    protected boolean m_5931_() { return true; } // shouldBurn

    protected float m_6884_() { return 0.95F; } // getInertia

    @Override
    public boolean m_6087_() { return true; } // isPickable
}
