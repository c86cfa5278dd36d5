/*
 * Simulates a flare projectile that travels, falls slowly, bounces off blocks and is removed after
 * maxLife. Each m_8119_ call emits a local particle, sends MSCFlareParticles to clients within 500
 * when not on the client, checks for a hit, then integrates motion itself: the position advances
 * by the pre-drag motion, drag and gravity are applied for the next call, and m_6034_ sets the new
 * position. Block hits go to m_6532_, which plays the block's sound when moving fast and passes
 * the hit face to bounce to reflect and damp the velocity. Portal and gateway hits are handled
 * separately and never reach m_6532_.
 */
package net.selterel.arcraiders.common.entity;

import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCFlareParticles;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.PacketDistributor;

import org.joml.Vector3f;

public class RaiderFlareProjectile extends Projectile
{
    /**
     * Lifetime compared against f_19797_; read on every m_8119_ call, so setMaxLife takes effect
     * even mid-flight.
     */
    private int maxLife = 600;

    public RaiderFlareProjectile(EntityType<? extends Projectile> entityType, Level level){
        super(entityType, level);
        this.f_19811_ = true;
    }

    @Override
    public boolean m_6783_(double distance) {
        return true;
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();

        this.m_9236_().m_6493_(ParticleTypes.f_123756_, true, m_20185_(), m_20186_(), m_20189_(), 0, 0, 0);
        if (!this.m_9236_().f_46443_) {
            // The particle packet carries the reversed horizontal motion with y zeroed, e.g.
            // motion (0.2, -0.1, 0.3) sends (-0.2, 0, -0.3).
            Vec3 negDelta = this.m_20184_().m_82548_();
            ArcPacketHandler.getPlayChannel().send(
                    PacketDistributor.NEAR.with(() ->
                            PacketDistributor.TargetPoint.p(this.m_20185_(), this.m_20186_(), this.m_20189_(), 500, this.m_9236_().m_46472_()).get()),
                    new MSCFlareParticles(this.m_20182_().m_252839_(), new Vector3f((float) negDelta.f_82479_, 0, (float) negDelta.f_82481_))
            );
        }

        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
        boolean hitPortal = false;
        if (hitresult.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos blockpos = ((BlockHitResult)hitresult).m_82425_();
            BlockState blockstate = this.m_9236_().m_8055_(blockpos);
            // Portal and gateway blocks set hitPortal, so m_6532_ is not called for them and the flare
            // does not bounce off them.
            if (blockstate.m_60713_(Blocks.f_50142_)) {
                this.m_20221_(blockpos);
                hitPortal = true;
            } else if (blockstate.m_60713_(Blocks.f_50446_)) {
                BlockEntity blockentity = this.m_9236_().m_7702_(blockpos);
                if (blockentity instanceof TheEndGatewayBlockEntity && TheEndGatewayBlockEntity.m_59940_(this)) {
                    TheEndGatewayBlockEntity.m_155828_(this.m_9236_(), blockpos, blockstate, this, (TheEndGatewayBlockEntity)blockentity);
                }

                hitPortal = true;
            }
        }

        // m_6532_ runs only for a non-MISS hit that is not a portal and whose impact event
        // ForgeEventFactory.onProjectileImpact does not report as cancelled.
        if (hitresult.m_6662_() != HitResult.Type.MISS && !hitPortal && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
            this.m_6532_(hitresult);
        }

        this.m_20101_();
        // xPos, yPos and zPos come from the motion before drag and gravity, so this call moves by
        // the old velocity (including any change just made by bounce) while the damped velocity
        // applies on the next call.
        Vec3 motion = this.m_20184_();
        double xPos = this.m_20185_() + motion.f_82479_;
        double yPos = this.m_20186_() + motion.f_82480_;
        double zPos = this.m_20189_() + motion.f_82481_;
        this.m_37283_();
        float drag;
        // When m_20069_ is true, drag is the heavier 0.8 and four particles trail a quarter of the
        // motion behind; otherwise 0.99, so a horizontal speed of 1.0 becomes 0.99.
        if (this.m_20069_()) {
            for(int i = 0; i < 4; ++i) {
                this.m_9236_().m_7106_(ParticleTypes.f_123795_, xPos - motion.f_82479_ * 0.25D, yPos - motion.f_82480_ * 0.25D, zPos - motion.f_82481_ * 0.25D, motion.f_82479_, motion.f_82480_, motion.f_82481_);
            }

            drag = 0.8F;
        } else {
            drag = 0.99F;
        }

        this.m_20256_(motion.m_82490_(drag));
        // Unless m_20068_ is true, 0.002 is subtracted from y after drag, so a vertical speed of 0
        // becomes -0.002.
        if (!this.m_20068_()) {
            Vec3 dampedMotion = this.m_20184_();
            this.m_20334_(dampedMotion.f_82479_, dampedMotion.f_82480_ - getGravity(), dampedMotion.f_82481_);
        }

        // The removal check comes before m_6034_, so on the last call the position is not
        // advanced.
        if(this.f_19797_ >= maxLife){
            this.m_142687_(Entity.RemovalReason.KILLED);
            return;
        }

        this.m_6034_(xPos, yPos, zPos);
    }

    protected float getGravity()
    {
        return 0.002f;
    }

    @Override
    protected void m_8097_()
    {
    }

    @Override
    protected void m_6532_(HitResult result) {

        if(result.m_6662_() == HitResult.Type.BLOCK){
            BlockHitResult blockResult = (BlockHitResult)result;
            BlockPos resultPos = blockResult.m_82425_();
            BlockState state = this.m_9236_().m_8055_(resultPos);
            // The sound comes from the hit block's sound type and plays at the hit location only
            // above speed 0.1, so a slow or resting flare does not repeat it on every call; bounce
            // runs either way.
            SoundEvent event = state.m_60734_().getSoundType(state, m_9236_(), resultPos, this).m_56776_();
            double speed = this.m_20184_().m_82553_();
            if(speed > 0.1) {
                this.m_9236_().m_6263_(null, result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_, event, SoundSource.AMBIENT, 1f, 1f);
                this.m_9236_().m_214171_(GameEvent.f_157777_, this.m_20182_(), GameEvent.Context.m_223717_(this));
            }
            bounce(blockResult.m_82434_());
        }
    }


    /**
     * Reverses the velocity component along the hit face's axis and damps the others to 75%: an X
     * face turns (0.4, 0.2, 0) into (-0.2, 0.15, 0).
     */
    private void bounce(Direction direction) {
        switch (direction.m_122434_()) {
            case X -> this.m_20256_(this.m_20184_().m_82542_(-0.5D, 0.75D, 0.75D));
            case Y -> {
                // Y faces reverse and keep a quarter of y; any result below getGravity is zeroed
                // so the flare settles instead of hopping, e.g. y -0.004 becomes 0.001 and is
                // cleared, and a ceiling hit's negative result is cleared too.
                this.m_20256_(this.m_20184_().m_82542_(0.75D, -0.25D, 0.75D));
                if (this.m_20184_().m_7098_() < this.getGravity()) {
                    this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.0D, 1.0D));
                }
            }
            case Z -> this.m_20256_(this.m_20184_().m_82542_(0.75D, 0.75D, -0.5D));
        }

    }


    /**
     * Checked with >= against f_19797_, so a value at or below the current f_19797_ removes the
     * flare on the next m_8119_ call.
     */
    public void setMaxLife(int maxLife)
    {
        this.maxLife = maxLife;
    }

    public int getMaxLife()
    {
        return maxLife;
    }
}
