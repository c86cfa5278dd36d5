/*
 * Defines a flying drone mob that keeps its distance from a target and shoots through a
 * SmartBrainLib fight behaviour. On the server, m_8119_ steers with moveToTarget, drops the target
 * after 30 checks in a row without line of sight, and plays an alert sound once per new target.
 * Targets come from sensors limited to players for which m_7500_ and m_5833_ are false, and from
 * TargetOrRetaliate, which rejects any IArcEntity. Taking damage can also switch the target to the
 * nearest player. Both back rotors start at half health, and navigation uses one shared
 * FlyingPathNavigation.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.selterel.arcraiders.common.entity.ai.ArcAirMoveControl;
import net.selterel.arcraiders.common.entity.ai.ArcInvalidateAttackTarget;
import net.selterel.arcraiders.common.entity.ai.HornetRangedAttack;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class HornetEntity extends AbstractDroneEntity implements IArcEntity, SmartBrainOwner<HornetEntity> {
    /**
     * True once the alert has played for the current target. It is cleared when the target goes
     * away or changes, checked every 10 counts.
     */
    public boolean hasAlerted;
    /**
     * Number of checks in a row in which the target could not be seen. Reset to 0 by any check in
     * which it can be seen.
     */
    private int loseAggro;
    /**
     * Target snapshot taken every 10 counts, used to spot a target change.
     */
    private LivingEntity lastTarget;
    /**
     * If m_6037_ runs before the constructor assigns this field, m_6037_ builds the navigation
     * itself. That is why it checks for null.
     */
    private FlyingPathNavigation nav;

    public HornetEntity(EntityType<? extends AbstractDroneEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel, 0.7F, 0.5F, 0.7F, 0.5F, 0.7F, 0.4F, 0.7F, 0.4F, 0.75F, 1, 20);
        // Replaces the inherited move control with ArcAirMoveControl, using 15f.
        this.f_21342_ = new ArcAirMoveControl(this, 15f);
        this.nav = new FlyingPathNavigation(this, pLevel);
        nav.m_7008_(true);
        // Both back rotors start at half of maxRotorHealth. m_7378_ uses the same value when a
        // saved key is absent.
        this.f_19804_.m_135381_(BL_ROTOR_HEALTH, maxRotorHealth / 2f);
        this.f_19804_.m_135381_(BR_ROTOR_HEALTH, maxRotorHealth / 2f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22280_, 0.25D)
                .m_22268_(Attributes.f_22276_, 75)
                .m_22268_(Attributes.f_22277_, 128)
                .m_22268_(Attributes.f_22281_, 1);
    }

    /**
     * Restores each back rotor from its own key. A missing key falls back to half of
     * maxRotorHealth, not full health.
     */
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        if (pCompound.m_128441_("BackRotorL")) {
            this.f_19804_.m_135381_(BL_ROTOR_HEALTH, pCompound.m_128457_("BackRotorL"));
        } else {
            this.f_19804_.m_135381_(BL_ROTOR_HEALTH, maxRotorHealth / 2f);
        }
        if (pCompound.m_128441_("BackRotorR")) {
            this.f_19804_.m_135381_(BR_ROTOR_HEALTH, pCompound.m_128457_("BackRotorR"));
        } else {
            this.f_19804_.m_135381_(BR_ROTOR_HEALTH, maxRotorHealth / 2f);
        }
    }

    /**
     * Moves the front rotors 0.2 inward along x. Moves the back rotors 0.1 inward along x and 0.1
     * toward negative z. For example, frX 0.5 becomes 0.3.
     */
    @Override
    public void positionRotors(float bX, float bY, float bZ, float flX, float flY, float flZ, float frX, float frY, float frZ, float blX, float blY, float blZ, float brX, float brY, float brZ) {
        super.positionRotors(bX, bY, bZ, flX + 0.2F, flY, flZ, frX - 0.2F, frY, frZ, blX + 0.1F, blY, blZ - 0.1F, brX - 0.1F, brY, brZ - 0.1F);
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    /**
     * The particle part runs only when f_46443_ is true. Pitch and roll are local horizontal speed
     * times 50, clamped to ±40. A speed of 0.5 gives 25, and 1.0 gives 50, clamped to 40.
     */
    @Override
    protected void crashStep() {
        super.crashStep();
        if (m_9236_().f_46443_) {
            float pitch = Mth.m_14036_(localHorizontalVelocity().f_82470_ * 50f, -maxRotationAmount(), maxRotationAmount());
            float roll = Mth.m_14036_(localHorizontalVelocity().f_82471_ * 50f, -maxRotationAmount(), maxRotationAmount());
            float fl = getRotorHealth(0);
            float fr = getRotorHealth(1);
            float bl = getRotorHealth(2);
            float br = getRotorHealth(3);
            // Rotor indices 0 to 3 are front-left, front-right, back-left and back-right. Each
            // offset is rotated by yaw, -pitch and roll, then added to the position, and any rotor
            // at or below 0 health emits a rising particle.
            if (fl <= 0) {
                Vector3f flRotor = MathUtils.transformPos(new Vector3f(0.3f, 0.2f, 0.3f), this.m_146908_(), -pitch, roll).add(this.m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, flRotor.x, flRotor.y, flRotor.z, 0, 0.15, 0);
            }
            if (fr <= 0) {
                Vector3f frRotor = MathUtils.transformPos(new Vector3f(-0.3f, 0.2f, 0.3f), this.m_146908_(), -pitch, roll).add(this.m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, frRotor.x, frRotor.y, frRotor.z, 0, 0.15, 0);
            }
            if (bl <= 0) {
                Vector3f blRotor = MathUtils.transformPos(new Vector3f(0.3f, 0.2f, -0.3f), this.m_146908_(), -pitch, roll).add(this.m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, blRotor.x, blRotor.y, blRotor.z, 0, 0.15, 0);
            }
            if (br <= 0) {
                Vector3f brRotor = MathUtils.transformPos(new Vector3f(-0.3f, 0.2f, -0.3f), this.m_146908_(), -pitch, roll).add(this.m_20182_().m_252839_());
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, brRotor.x, brRotor.y, brRotor.z, 0, 0.15, 0);
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Captured before moveToTarget runs, so steering uses the target as it stood at the start
        // of this call.
        LivingEntity living = this.m_5448_();
        if (!m_9236_().f_46443_) {
            moveToTarget(living, 150);
            if (this.m_5448_() != null) {
                // After 30 unseen checks in a row, the target is cleared and the counter resets.
                if (!BrainUtils.canSee(this, this.m_5448_())) {
                    loseAggro++;
                    if (loseAggro >= 30) {
                        m_6710_(null);
                        loseAggro = 0;
                    }
                } else if (loseAggro > 0)
                    loseAggro = 0;
            }
            // Target change example: lastTarget is A and the target becomes B. The next check
            // clears hasAlerted and stores B. The check after that plays the alert for B.
            if (f_19797_ % 10 == 0) {
                if (this.m_5448_() != null && !hasAlerted) {
                    m_5496_(ArcSoundInit.WASP_ALERT.get(), 4, m_6100_());
                    hasAlerted = true;
                } else if ((this.m_5448_() == null || !m_5448_().m_7306_(lastTarget)) && hasAlerted)
                    hasAlerted = false;
                lastTarget = this.m_5448_();
            }
        }
    }

    /**
     * Sends a moving rotor sound to players within 100 in this dimension, only on the server.
     */
    @Override
    public void m_8032_() {
        if (!m_9236_().f_46443_) {
            ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(m_20185_(), m_20186_(), m_20189_(), 100, m_9236_().m_46472_()).get()),
                    new MSCMovingSound(ArcSoundInit.WASP_ROTOR.get().m_11660_(), 20, m_6100_(), this, SoundSource.HOSTILE));
        }
    }

    /**
     * Also the clamp for pitch and roll in crashStep.
     */
    @Override
    public float maxRotationAmount() {
        return 40f;
    }

    @Override
    protected @NotNull FlyingPathNavigation m_6037_(Level pLevel) {
        if (nav == null) {
            this.nav = new FlyingPathNavigation(this, pLevel);
            nav.m_7008_(true);
        }
        return nav;
    }

    /**
     * With a target and range 150, a distance of 150 or more chases it, and below 112.5 retreats
     * toward a point 10 away from it. Both re-path every 20 counts. Between the two, navigation is
     * stopped. Distance is whatever m_20280_ returns.
     */
    public void moveToTarget(LivingEntity living, double range) {
        if (living != null) {
            double distance = m_20280_(living);
            // No destroyed rotors gives speed 1.0, exactly one gives 0.8, and more give 0.4.
            float moveSpeed = destroyedRotorCount() == 0 ? 1.0F : destroyedRotorCount() == 1 ? 0.8F : 0.4F;
            if (distance >= range) {
                if (this.f_19797_ % 20 == 0) this.m_21573_().m_5624_(living, moveSpeed);
            } else if (distance < range * 0.75) {
                if (this.f_19797_ % 20 == 0) {
                    Vec3 awayPos = MathUtils.generatePositionAway(living.m_20182_(), 10);
                    this.m_21573_().m_26519_(awayPos.f_82479_, awayPos.f_82480_, awayPos.f_82481_, moveSpeed);
                }
            } else if (!this.m_21573_().m_26571_()) {
                this.m_21573_().m_26573_();
            }
            // If below the target's height plus 4, the drone gains 0.1 upward with no destroyed
            // rotors, 0.025 with one, and nothing with two or more.
            if (this.m_20186_() < living.m_20186_() + 4d) {
                int destroyedRotors = destroyedRotorCount();
                if (destroyedRotors == 0) {
                    this.m_20256_(this.m_20184_().m_82520_(0, 0.1, 0));
                } else if (destroyedRotors == 1) {
                    this.m_20256_(this.m_20184_().m_82520_(0, 0.025, 0));
                }
            }
        } else {
            // With no target and no path, it wanders toward a point 60 away, raised by
            // m_188503_(10), at half speed. That is 0.5 with no destroyed rotors and 0.4 with any.
            if (this.m_21573_().m_26567_() == null) {
                float moveSpeed = destroyedRotorCount() == 0 ? 1.0F : 0.8F;
                Vec3 target = MathUtils.generatePositionAway(this.m_20182_(), 60);
                this.m_21573_().m_26519_(target.f_82479_, this.m_20186_() + this.f_19796_.m_188503_(10), target.f_82481_, moveSpeed / 2);
            } else {
                // Every 20 counts, stops the path once m_20238_ to its target falls below half the
                // range, which is 75 for range 150.
                if (this.f_19797_ % 20 == 0 && this.m_20238_(this.m_21573_().m_26567_().m_252807_()) < range * 0.5) {
                    this.m_21573_().m_26573_();
                }
            }
        }
    }

    /**
     * SmartBrainProvider builds the brain from getSensors and the three task groups, and m_8024_
     * runs it through tickBrain.
     */
    @Override
    protected Brain.Provider<?> m_5490_() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void m_8024_() {
        this.tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<HornetEntity>> getSensors() {
        // The living-entity sensor covers radius 32 and accepts only players whose m_7500_ and
        // m_5833_ are both false.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new HurtBySensor<>(),
                new NearbyLivingEntitySensor<HornetEntity>().setRadius(32).setPredicate((target, entity) -> target instanceof Player player && !(player.m_7500_() || player.m_5833_()))
        );
    }

    @Override
    protected @Nullable SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return ArcSoundInit.METAL_SMALL_HIT.get();
    }

    @Override
    protected float m_6121_() {
        return 4;
    }

    /**
     * Damage tagged DamageTypeTags.f_268415_ is scaled by the configured multiplier before super
     * handles it.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        if (pSource.m_269533_(DamageTypeTags.f_268415_)) {
            pAmount *= CommonConfig.arcExplosionMultiplier.get();
        }

        // On the server, with a 1-in-3 chance, retargets to the nearest player within 32 if that
        // player is not already the target.
        if (!m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0) {
            Player nearestPlayer = m_9236_().m_45930_(this, 32);
            if (nearestPlayer != null && m_5448_() != nearestPlayer) {
                this.m_6710_(nearestPlayer);
            }
        }
        return super.m_6469_(pSource, pAmount);
    }

    @Override
    public BrainActivityGroup<HornetEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>());
    }

    @Override
    public BrainActivityGroup<HornetEntity> getIdleTasks() {
        // Picks or retaliates against any living entity except IArcEntity implementers.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<HornetEntity>(
                        new TargetOrRetaliate<HornetEntity>()
                                .attackablePredicate(living -> !(living instanceof IArcEntity))
                ));
    }

    @Override
    public BrainActivityGroup<HornetEntity> getFightTasks() {
        // ArcInvalidateAttackTarget runs ahead of the ranged attack. The attack uses 30, radius
        // 32, and a fixed interval of 60.
        return BrainActivityGroup.fightTasks(
                new ArcInvalidateAttackTarget<>(),
                new HornetRangedAttack(30).attackRadius(32).attackInterval(hornetEntity -> 60));
    }

    @Override
    public @NotNull SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }
}
