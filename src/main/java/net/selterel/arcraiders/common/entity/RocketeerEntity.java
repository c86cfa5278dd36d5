/*
 * Defines a flying drone mob that takes player targets through SmartBrainLib sensors and
 * behaviours and circles them at a distance. On each server tick it keeps a stand-off range from
 * its target and drops a target it has not seen for a while. It also plays an alert sound once for
 * each new target. Damage from tagged sources is scaled by a config multiplier and can pull aggro
 * onto a nearby player. The navigation object is built lazily because the base class asks for it
 * during construction, and on the client, destroyed rotors emit particles at fixed offsets while
 * crashing.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.selterel.arcraiders.common.entity.ai.ArcAirMoveControl;
import net.selterel.arcraiders.common.entity.ai.ArcInvalidateAttackTarget;
import net.selterel.arcraiders.common.entity.ai.RocketeerRangedAttack;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class RocketeerEntity extends AbstractDroneEntity implements IArcEntity, SmartBrainOwner<RocketeerEntity> {

    /**
     * True once the aggro sound has played for the current target; cleared when the target is lost
     * or changes, so the next target triggers it again.
     */
    public boolean hasAlerted;
    /**
     * Counts the ten-tick checks on which the target could not be seen, and resets to zero when it
     * is seen again.
     */
    private int loseAggro;
    /**
     * Target from the previous ten-tick check, used to tell whether the target has changed since
     * then.
     */
    private LivingEntity lastTarget;
    private FlyingPathNavigation nav;

    public RocketeerEntity(EntityType<? extends AbstractDroneEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel,
                1.25f, 0.5f,
                1.25f, 0.5f,
                1f, 0.5f,
                1f, 0.5f,
                3.0f, 1.2f, 200f);
        // Replaces the inherited move control with the flying variant before any movement runs.
        f_21342_ = new ArcAirMoveControl(this, 10f);
        nav = new FlyingPathNavigation(this, pLevel);
        nav.m_7008_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22280_, 0.25)
                .m_22268_(Attributes.f_22276_, 500)
                .m_22268_(Attributes.f_22277_, 128)
                .m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22278_, 0.5D);
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    @Override
    public void positionRotors(float bX, float bY, float bZ, float flX, float flY, float flZ, float frX, float frY,
                               float frZ, float blX, float blY, float blZ, float brX, float brY, float brZ) {
        // The passed offsets are ignored; fixed offsets for the four rotors are always forwarded
        // to the base class.
        super.positionRotors(bX, bY, bZ, 2.95f, 0.49f, 0.5f, -2.95f, 0.5f, 0.49f, 2.35f, 0.5f, -1.1f, -2.35f, 0.5f, -1.1f);
    }

    @Override
    public float maxRotationAmount() {
        return 40f;
    }

    // Called from the super constructor before the field is assigned, so create it lazily here as well.
    @Override
    protected @NotNull PathNavigation m_6037_(Level pLevel) {
        if (nav == null) {
            nav = new FlyingPathNavigation(this, pLevel);
            nav.m_7008_(true);
        }

        return nav;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Damage carrying this tag is scaled before the base class sees it, e.g. 10 damage with a
        // multiplier of 2 becomes 20.
        if (pSource.m_269533_(DamageTypeTags.f_268415_)) {
            pAmount *= CommonConfig.arcExplosionMultiplier.get();
        }

        // Only when f_46443_ is false, and on roughly one hit in three (random int below 3 equals
        // 0), it switches target to a player within 32 blocks who is not already the target.
        if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0) {
            final Player nearestPlayer = this.m_9236_().m_45930_(this, 32);
            if (nearestPlayer != null && m_5448_() != nearestPlayer) m_6710_(nearestPlayer);
        }

        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            final LivingEntity living = this.m_5448_();
            // 900 is a squared distance, so the preferred stand-off band starts at 30 blocks.
            moveToTarget(living, 900);
            // Visibility and alert checks run only every 10 ticks, which also sets the timescale
            // of loseAggro.
            if (f_19797_ % 10 == 0) {
                if (m_5448_() != null) {
                    if (!BrainUtils.canSee(this, m_5448_())) {
                        loseAggro++;
                        // 30 unseen checks at 10 ticks each means the target is dropped after
                        // about 300 ticks without sight.
                        if (loseAggro >= 30) {
                            BrainUtils.setTargetOfEntity(this, null);
                            loseAggro = 0;
                        }
                    } else if (loseAggro > 0) loseAggro = 0;
                }

                // Plays the aggro sound once when a target exists and no alert has played yet.
                if (m_5448_() != null && !hasAlerted) {
                    m_5496_(ArcSoundInit.ROCKETEER_AGGRO.get(), 8.f, m_6100_());
                    hasAlerted = true;
                } else if ((m_5448_() == null || !m_5448_().m_7306_(lastTarget)) && hasAlerted)
                    hasAlerted = false;

                // Stored only after the comparison above, so the next check compares against this
                // check's target.
                lastTarget = m_5448_();
            }
        }
    }

    // range is compared against squared distances
    public void moveToTarget(LivingEntity living, double range) {
        if (living != null) {
            final double distance = m_20280_(living);
            // 1.0 with no destroyed rotors, 0.6 with exactly two, and 0.3 for any other count such
            // as one or three.
            final float moveSpeed = destroyedRotorCount() == 0 ? 1.0f : destroyedRotorCount() == 2 ? 0.6f : 0.3f;

            // At or beyond range, e.g. 30 blocks or more for 900, it paths to 10 to 14 blocks
            // above the target, refreshing the path every 20 ticks rather than every tick.
            if (distance >= range) {
                if (f_19797_ % 20 == 0) {
                    final Vec3 livingPos = living.m_20182_();
                    m_21573_().m_26519_(livingPos.f_82479_, livingPos.f_82480_ + this.f_19796_.m_188503_(5) + 10, livingPos.f_82481_, moveSpeed);
                }
            } else if (distance < range * 0.75) {
                if (f_19797_ % 20 == 0) {
                    final Vec3 awayPos = MathUtils.generatePositionAway(living.m_20182_(), 40);
                    m_21573_().m_26519_(awayPos.f_82479_, awayPos.f_82480_, awayPos.f_82481_, moveSpeed);
                }
            } else if (!m_21573_().m_26571_()) m_21573_().m_26573_();
            // Independent of the band, it adds 0.1 upward velocity each tick until it is at least
            // 4 blocks above the target.
            if (m_20186_() < living.m_20186_() + 4) m_20256_(m_20184_().m_82520_(0, 0.1, 0));
        } else if (m_21573_().m_26567_() == null) {
            final float moveSpeed = destroyedRotorCount() == 0 ? 1.0f : 0.8f;
            final Vec3 target = MathUtils.generatePositionAway(this.m_20182_(), 60);
            m_21573_().m_26519_(target.f_82479_, m_20186_() + this.f_19796_.m_188503_(20), target.f_82481_ + 10, moveSpeed / 2f);
        } else if (f_19797_ % 20 == 0 && m_20238_(m_21573_().m_26567_().m_252807_()) < range * 0.5) {
            m_21573_().m_26573_();
        }
    }

    @Override
    public void m_8032_() {
        // Vanilla ambient sound plays on only about half of the calls.
        if (this.f_19796_.m_188499_()) {
            super.m_8032_();
        }

        // Only when f_46443_ is false, the rotor loop sound is sent to players within 100 blocks
        // of the drone as a sound that follows the entity.
        if (!m_9236_().f_46443_)
            ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(m_20185_(), m_20186_(), m_20189_(), 100, m_9236_().m_46472_()).get()),
                    new MSCMovingSound(ArcSoundInit.WASP_ROTOR.get().m_11660_(), 30f, m_6100_() / 2f, this, SoundSource.HOSTILE));
    }

    @Override
    protected void crashStep() {
        super.crashStep();

        if (m_9236_().f_46443_) {
            // Tilt is the local horizontal velocity times 50, clamped to plus or minus 40, e.g.
            // 0.5 gives 25 and 1.0 is clamped to 40.
            final float pitch = Mth.m_14036_(localHorizontalVelocity().f_82470_ * 50f, -maxRotationAmount(), maxRotationAmount());
            final float roll = Mth.m_14036_(localHorizontalVelocity().f_82471_ * 50f, -maxRotationAmount(), maxRotationAmount());

            // Rotor health indices 0 to 3 map to front-left, front-right, back-left and
            // back-right.
            final float fl = getRotorHealth(0);
            final float fr = getRotorHealth(1);
            final float bl = getRotorHealth(2);
            final float br = getRotorHealth(3);

            // Each rotor with health at or below zero emits a particle at its offset, rotated by
            // yaw and tilt and added to the entity position, rising at 0.15.
            if (fl <= 0) {
                final Vector3f flRotor = MathUtils.transformPos(new Vector3f(2.95f, 0.49f, 0.5f), m_146908_(), -pitch, roll).add(m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, flRotor.x, flRotor.y, flRotor.z, 0, 0.15, 0);
            }
            if (fr <= 0) {
                final Vector3f frRotor = MathUtils.transformPos(new Vector3f(-2.95f, 0.49f, 0.5f), m_146908_(), -pitch, roll).add(m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, frRotor.x, frRotor.y, frRotor.z, 0, 0.15, 0);
            }
            if (bl <= 0) {
                final Vector3f blRotor = MathUtils.transformPos(new Vector3f(2.35f, 0.5f, -1.1f), m_146908_(), -pitch, roll).add(m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, blRotor.x, blRotor.y, blRotor.z, 0, 0.15, 0);
            }
            if (br <= 0) {
                final Vector3f brRotor = MathUtils.transformPos(new Vector3f(-2.35f, 0.5f, -1.1f), m_146908_(), -pitch, roll).add(m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, brRotor.x, brRotor.y, brRotor.z, 0, 0.15, 0);
            }
        }
    }

    @Override
    protected @NotNull Brain.Provider<?> m_5490_() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void m_8024_() {
        // Runs the SmartBrainLib brain in place of the vanilla brain tick.
        tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<RocketeerEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new HurtBySensor<>(),
                new NearbyLivingEntitySensor<RocketeerEntity>()
                        .setRadius(32).setPredicate((target, entity) ->
                                target instanceof Player player && !player.m_7500_() && !player.m_5833_())
        );
    }

    @Override
    public BrainActivityGroup<RocketeerEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget()
        );
    }

    @Override
    public BrainActivityGroup<RocketeerEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<RocketeerEntity>(
                        new TargetOrRetaliate<RocketeerEntity>().attackablePredicate(living -> !(living instanceof IArcEntity)),
                        new SetRandomLookTarget<RocketeerEntity>().cooldownFor(rocketeer -> rocketeer.m_217043_().m_188503_(80) + 80)
                )
        );
    }

    @Override
    public BrainActivityGroup<RocketeerEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new ArcInvalidateAttackTarget<>(),
                new RocketeerRangedAttack(60).attackInterval(rocketeer -> 100).attackRadius(50f)
        );
    }

    @Override
    protected float m_6121_() {
        return 6f;
    }

    @Override
    public float m_6100_() {
        // Yields a random pitch between 0.9 and 1.1, which is also used for the alert and rotor
        // sounds.
        return 0.9f + (0.2f * f_19796_.m_188501_());
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return ArcSoundInit.METAL_BIG_HIT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ArcSoundInit.ROCKETEER_IDLE.get();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }

}
