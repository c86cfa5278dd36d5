/*
 * A ground-walking hostile mob run by SmartBrainLib sensors and behaviour groups, whose burst
 * attack is a synced countdown. setBlastTick writes BLAST_TICK, and m_8119_ counts it down,
 * calling detonate at each multiple of 5 from 20 down to 5; detonate sprays 30 bullet projectiles.
 * The other branch of m_8119_ emits matching particles. While the public exploding flag is set,
 * m_6113_ returns 0, and the flag is cleared once the countdown reaches 0. It also drops its
 * target after repeated failed sight checks, scales explosion damage, sometimes retargets a nearby
 * player when hurt, explodes on death and broadcasts an engine sound packet.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.ai.ArcGroundMoveControl;
import net.selterel.arcraiders.common.entity.ai.ShredderRangedAttack;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class ShredderEntity extends PathfinderMob implements IArcEntity, SmartBrainOwner<ShredderEntity> {
    /**
     * Synced countdown, registered as 0 in m_8097_. Starting it at 20 gives bursts at 20, 15, 10
     * and 5; starting at 30 adds a delay, because 30 and 25 pass without firing.
     */
    private static final EntityDataAccessor<Integer> BLAST_TICK = SynchedEntityData.m_135353_(ShredderEntity.class,
            EntityDataSerializers.f_135028_);

    /**
     * Cleared in m_8119_ once BLAST_TICK is 0; while true, m_6113_ returns 0.
     */
    public boolean exploding;
    /**
     * Counts consecutive failed sight checks against the current target; any successful check
     * resets it.
     */
    private int loseAggro;
    private GroundPathNavigation nav;

    public ShredderEntity(EntityType<? extends PathfinderMob> type, Level world) {
        super(type, world);
        this.m_274367_(2f);
        this.f_21342_ = new ArcGroundMoveControl(this, 45);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BLAST_TICK, 0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.4F)
                .m_22268_(Attributes.f_22276_, 200)
                .m_22268_(Attributes.f_22277_, 128)
                .m_22268_(Attributes.f_22278_, 0.5F);
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Read once so both branches test the same value for this call.
        int blastCount = this.f_19804_.m_135370_(BLAST_TICK);
        if (!m_9236_().f_46443_) {
            if (blastCount > 0) {
                // Fires only on multiples of 5 no greater than 20, but the decrement below runs on
                // every call, so a start of 20 ends at 0 after 20 calls.
                if (blastCount % 5 == 0 && blastCount <= 20) {
                    this.m_5496_(SoundEvents.f_11913_, 4f, this.m_6100_());
                    this.detonate();
                }
                blastCount--;
                this.f_19804_.m_135381_(BLAST_TICK, blastCount);
            } else {
                // This else also receives negative values written by setBlastTick, and for those
                // exploding keeps its value.
                if (blastCount == 0 && exploding) {
                    exploding = false;
                }
            }
            // check view to reset aggro
            if (this.f_19797_ % 10 == 0 && this.m_5448_() != null) {
                // Reaching 30 failed checks in a row clears the brain's attack target and restarts
                // the count.
                if (!BrainUtils.canSee(this, this.m_5448_())) {
                    loseAggro++;
                    if (loseAggro >= 30) {
                        BrainUtils.setTargetOfEntity(this, null);
                        loseAggro = 0;
                    }
                } else {
                    if (loseAggro > 0)
                        loseAggro = 0;
                }
            }
        } else {
            // This branch never decrements, so the extra > 0 test is needed; 0 % 5 == 0 would
            // otherwise spawn particles on every call while idle. It reads the synced value, so
            // particles line up with detonations only as updates arrive.
            if (blastCount % 5 == 0 && blastCount <= 20 && blastCount > 0) {
                // Ten of each particle type, one block up, each with a random velocity in (-1, 1)
                // per axis.
                for (int i = 0; i < 10; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123755_,
                            this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                            rFloat(m_217043_(), 1), rFloat(m_217043_(), 1), rFloat(m_217043_(), 1));
                }
                for (int i = 0; i < 10; i++) {
                    m_9236_().m_7106_(ParticleTypes.f_123744_,
                            this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                            rFloat(m_217043_(), 1), rFloat(m_217043_(), 1), rFloat(m_217043_(), 1));
                }
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        double range = 0.1f;
        // Lower m_21223_ means more frequent particles: 200 gives rate 20, so roughly one call in
        // 20 emits; anything under 20 gives rate 1, so every call emits.
        int rate = (int) Math.max(this.m_21223_() / 10f, 1);
        if (m_9236_().f_46443_) {
            // Emits nothing while m_21223_ is at least m_21233_.
            if (this.m_21223_() < this.m_21233_() && f_19796_.m_188503_(rate) == 0) {
                // Jittered by up to 0.1 horizontally, rising at 0.15 with slight sideways drift.
                m_9236_().m_6493_(ParticleTypes.f_123755_, true,
                        this.m_20185_() + rFloat(m_217043_(), (float) range), this.m_20186_() + 1,
                        this.m_20189_() + rFloat(m_217043_(), (float) range), rFloat(m_217043_(), 0.05f), 0.15,
                        rFloat(m_217043_(), 0.05f));
            }
        }
    }

    /**
     * Spawns 30 projectiles 1.5 above the mob. Each velocity is random in (-1, 1) on x and z but
     * only (-0.2, 0.2) on y, so the spray is mostly horizontal.
     */
    public void detonate() {
        for (int j = 0; j < 30; j++) {
            ArcBulletProjectile projectile = new ArcBulletProjectile(this, this.m_9236_(), 10f);
            projectile.m_146884_(this.m_20182_().m_82520_(0, 1.5D, 0));

            Vec3 velocity = new Vec3(rFloat(f_19796_, 1), rFloat(f_19796_, 0.2f), rFloat(f_19796_, 1));
            projectile.m_20256_(velocity);
            double horizontalSpeed = velocity.m_165924_();
            // Yaw and pitch are derived from the velocity vector, and the 180/π factor converts
            // them from radians to degrees.
            projectile.m_146922_((float) (Mth.m_14136_(velocity.f_82479_, velocity.f_82481_) * (double) (180F / (float) Math.PI)));
            projectile.m_146926_((float) (Mth.m_14136_(velocity.f_82480_, horizontalSpeed) * (double) (180F / (float) Math.PI)));
            projectile.f_19859_ = this.m_146908_();
            projectile.f_19860_ = this.m_146909_();

            this.m_9236_().m_7967_(projectile);
        }
    }

    @Override
    public float m_6113_() {
        // Holds the mob in place for the whole burst instead of using the super value.
        if (exploding)
            return 0.0F;
        return super.m_6113_();
    }

    /**
     * m_188499_ picks the sign and m_188501_ the magnitude scaled by mod, so mod 1 yields a value
     * in (-1, 1).
     */
    private float rFloat(RandomSource random, float mod) {
        return random.m_188499_() ? mod * (random.m_188501_()) : mod * (-random.m_188501_());
    }

    /**
     * Starts the countdown; writing the synced field lets the particle branch of m_8119_ see the
     * same value.
     */
    public void setBlastTick(int val) {
        this.f_19804_.m_135381_(BLAST_TICK, val);
    }

    /**
     * Splits the mob's velocity into forward and right components by taking dot products with unit
     * vectors from the yaw in degrees; the vertical component is ignored. For example, yaw 0 gives
     * forward (0,0,1) and right (1,0,0), so velocity (0.3,0,0.4) becomes (0.4, 0.3).
     */
    public Vec2 localHorizontalVelocity() {
        Vec3 velocity = this.m_20184_();
        float yaw = (float) Math.toRadians(this.m_146908_());

        Vec3 forward = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
        Vec3 right = new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
        double fwdSpeed = forward.m_82526_(velocity);
        double rightSpeed = right.m_82526_(velocity);
        return new Vec2((float) fwdSpeed, (float) rightSpeed);
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        // If the death event posted by super was cancelled, there is no explosion and no
        // removal.
        if (!this.f_20890_)
            return;

        // Power 0 with ExplosionInteraction.NONE gives the explosion event without breaking
        // blocks.
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0f,
                Level.ExplosionInteraction.NONE);
        // Removed immediately as KILLED rather than waiting for the normal death sequence.
        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    @Override
    public boolean m_6469_(DamageSource source, float damage) {
        // Explosion-tagged damage is scaled by the config value before super applies it; a
        // multiplier of 2 turns 10 into 20.
        if (source.m_269533_(DamageTypeTags.f_268415_)) {
            damage *= CommonConfig.arcExplosionMultiplier.get();
        }
        // A one-in-three roll, made before super, switches the target to the nearest player within
        // 32 blocks, even when super then rejects the damage.
        if (!m_9236_().m_5776_() && f_19796_.m_188503_(3) == 0) {
            Player target = m_9236_().m_45930_(this, 32.0f);
            if (target != null && this.m_5448_() != target) {
                this.m_6710_(target);
            }
        }
        return super.m_6469_(source, damage);
    }

    @Override
    protected Brain.Provider<?> m_5490_() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void m_8024_() {
        // Runs the sensors and the core, idle and fight groups defined below.
        tickBrain(this);
    }

    @Override
    public void m_8032_() {
        // Sends a moving engine sound to clients within 100 blocks in the same dimension, using
        // the same random value from m_6100_ and the HOSTILE source.
        if (!m_9236_().f_46443_) {
            ArcPacketHandler.getPlayChannel()
                    .send(PacketDistributor.NEAR.with(
                            () -> PacketDistributor.TargetPoint.p(this.m_20185_(), this.m_20186_(), this.m_20189_(), 100,
                                    this.m_9236_().m_46472_()).get()),
                            new MSCMovingSound(ArcSoundInit.SHREDDER_ENGINE.get().m_11660_(), 16, this.m_6100_(),
                                    this, SoundSource.HOSTILE));
        }
    }

    @Override
    public List<ExtendedSensor<ShredderEntity>> getSensors() {
        // The living-entity sensor accepts only players within 32 blocks for whom both m_7500_ and
        // m_5833_ are false; every non-player is rejected.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<ShredderEntity>(),
                new HurtBySensor<ShredderEntity>(),
                new NearbyLivingEntitySensor<ShredderEntity>()
                        .setRadius(32).setPredicate((target, entity) -> {
                            if (target instanceof Player) {
                                Player player = (Player) target;
                                return !player.m_7500_() && !player.m_5833_();
                            }
                            return false;
                        }));
    }

    @Override
    public BrainActivityGroup<ShredderEntity> getCoreTasks() {
        // The OneRandomBehaviour holds a single option, so MoveToWalkTarget is always the one
        // picked.
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new OneRandomBehaviour<>(
                        new MoveToWalkTarget<>()

                ));
    }

    @Override
    public BrainActivityGroup<ShredderEntity> getIdleTasks() {
        // The first group tries targeting or retaliating against anything that is not an
        // IArcEntity, then falls back to looking at a player, then at a random spot. The second
        // group either picks a walk target within 50 blocks or idles for a random length between
        // 30 and 60 from m_216339_.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<ShredderEntity>(
                        new TargetOrRetaliate<ShredderEntity>()
                                .attackablePredicate(target -> !(target instanceof IArcEntity)),
                        new SetPlayerLookTarget<ShredderEntity>(),
                        new SetRandomLookTarget<ShredderEntity>()),
                new OneRandomBehaviour<ShredderEntity>(
                        new SetRandomWalkTarget<ShredderEntity>().setRadius(50),
                        new Idle<ShredderEntity>().runFor(entity -> (entity.m_217043_().m_216339_(30, 60)))

                ));
    }

    @Override
    public BrainActivityGroup<ShredderEntity> getFightTasks() {
        // closeEnoughDist 0 keeps the walk target on the attack target, so the mob never stops
        // closing in while ShredderRangedAttack runs with radius 3 and an interval of 100.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<ShredderEntity>(),
                new SetWalkTargetToAttackTarget<>().closeEnoughDist((shredder, target) -> 0),
                new ShredderRangedAttack(0)
                        .attackRadius(3)
                        .attackInterval(entity -> 100));
    }

    public boolean m_217066_(LivingEntity entity) {
        return false;
    }

    protected float m_6121_() {
        return 4f;
    }

    @Override
    public float m_6100_() {
        // A random value in [0.9, 1.1), also passed to m_5496_ in m_8119_ and to the
        // MSCMovingSound packet.
        return 0.9f + this.f_19796_.m_188501_() * 0.2f;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource ds) {
        // Every damage source yields the same metal hit sound.
        return ArcSoundInit.METAL_SMALL_HIT.get();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }
}
