// Stand-in for Minecraft 1.20.1's Projectile: owner, shooting, rotation from velocity, hit dispatch.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; } // setOwner

    @Nullable
    public Entity m_19749_() { return owner; } // getOwner

    @Override
    public void m_8119_() { // tick
        if (!leftOwner) leftOwner = owner == null || m_9236_().m_45933_(this, m_20191_().m_82363_(m_20184_().f_82479_,
                m_20184_().f_82480_, m_20184_().f_82481_).m_82400_(1.0)).stream().noneMatch(e -> e == owner);
        super.m_8119_();
    }

    protected boolean m_5603_(Entity target) { // canHitEntity: not the shooter until the projectile has left it
        return target.m_271807_() && (owner == null || leftOwner || target != owner);
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        double spread = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(tri(spread), tri(spread), tri(spread)).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 57.2957763671875));
        m_146926_((float) (Mth.m_14136_(v.f_82480_, v.m_165924_()) * 57.2957763671875));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    private double tri(double spread) {
        return spread * (f_19796_.m_188501_() - f_19796_.m_188501_());
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float upArc, float velocity, float inaccuracy) { // shootFromRotation
        float x = -Mth.m_14031_(yRot * 0.017453292F) * Mth.m_14089_(xRot * 0.017453292F);
        float y = -Mth.m_14031_((xRot + upArc) * 0.017453292F);
        float z = Mth.m_14089_(yRot * 0.017453292F) * Mth.m_14089_(xRot * 0.017453292F);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 s = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(s.f_82479_, shooter.m_20096_() ? 0 : s.f_82480_, s.f_82481_));
    }

    protected void m_37283_() { // updateRotation
        Vec3 v = m_20184_();
        m_146926_(lerpRotation(f_19860_, (float) (Mth.m_14136_(v.f_82480_, v.m_165924_()) * 57.2957763671875)));
        m_146922_(lerpRotation(f_19859_, (float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 57.2957763671875)));
    }

    protected static float lerpRotation(float from, float to) {
        while (to - from < -180.0F) from -= 360.0F;
        while (to - from >= 180.0F) from += 360.0F;
        return Mth.m_14179_(0.2F, from, to);
    }

    protected void m_6532_(HitResult result) { // onHit
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) { // onHitEntity
    }

    /**
     * Empty here; the game's version lets the struck block react to the projectile.
     */
    protected void m_8060_(BlockHitResult result) { // onHitBlock
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only LeftOwner is written here; the game also saves the owner's UUID, so the owner does
        // not survive a save and load in this stub.
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
