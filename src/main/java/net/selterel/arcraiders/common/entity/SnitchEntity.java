/*
 * Defines a flying drone mob that repeatedly retargets to a nearby player, holds a distance band
 * around its target and runs a ranged call behaviour when its scan cooldown allows. Each tick,
 * moveToTarget steers the FlyingPathNavigation held in nav, either toward the target, away from it
 * or to a stop, and the scan cooldown then counts down. The fight task may only start once that
 * cooldown is zero or less. Lost rotors feed crashStep, which adds sinking and sideways drift,
 * contact damage and client smoke. The rotor sound is pushed to nearby clients as a packet from
 * the server.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.selterel.arcraiders.common.entity.ai.ArcAirMoveControl;
import net.selterel.arcraiders.common.entity.ai.ArcInvalidateAttackTarget;
import net.selterel.arcraiders.common.entity.ai.SnitchCallRangedAttack;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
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
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import org.jetbrains.annotations.NotNull;

public class SnitchEntity extends AbstractDroneEntity implements IArcEntity, SmartBrainOwner<SnitchEntity> {

    // Used for the scan animation
    private int scanStage;
    /**
     * Ticks left in the current scan; above zero it keeps the drone climbing in moveToTarget and
     * blocks the fight task's start condition.
     */
    private int scanCooldown;
    private FlyingPathNavigation nav;

    public SnitchEntity(EntityType<? extends AbstractDroneEntity> entityType, Level level) {
        super(entityType, level, 0.75f, 0.75f, 0.75f, 0.75f, 0.75f, 0.75f, 0.75f, 0.75f, 1.25f, 1.5f, 25f);
        // Replaces the inherited move control with the air variant, passing 15.
        this.f_21342_ = new ArcAirMoveControl(this, 15);

        // The navigation is built here and kept in a field so that m_6037_ can return this same
        // instance.
        nav = new FlyingPathNavigation(this, level);
        nav.m_7008_(true);
    }

    /**
     * Builds on the base Mob attribute builder and overrides four values: 0.25, 70, 128 and 1.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22280_, 0.25D)
            .m_22268_(Attributes.f_22276_, 70D)
            .m_22268_(Attributes.f_22277_, 128D)
            .m_22268_(Attributes.f_22281_, 1D)
        ;
    }

	public int m_213860_() {
		return 0;
	}

    /**
     * With the fixed offsets, the body sits at the origin and the four rotors sit 0.75 out on the
     * first and third axes at height 0.2. Front-left is at (-0.75, 0.2, 0), front-right at (0,
     * 0.2, -0.75), back-left at (0.75, 0.2, 0) and back-right at (0, 0.2, 0.75).
     */
    @Override
    public void positionRotors(float bX, float bY, float bZ, float flX, float flY, float flZ, float frX, float frY,
            float frZ, float blX, float blY, float blZ, float brX, float brY, float brZ) {
        // Rotor positions are fixed for this drone; the passed values are ignored
        super.positionRotors(0, 0, 0, -0.75f, 0.2f, 0, 0, 0.2f, -0.75f, 0.75f, 0.2f, 0, 0, 0.2f, 0.75f);
    }

	@NotNull
	protected PathNavigation m_6037_(Level pLevel) {
		// If this runs before the constructor body has assigned nav, for example from a superclass
		// constructor, the field is still null, so a navigation is built here. The constructor
		// then assigns a fresh one.
		if (nav == null) {
            nav = new FlyingPathNavigation(this, pLevel);
            nav.m_7008_(true);
        }

        return nav;
	}

    @Override
    public float maxRotationAmount() {
        return 40f;
    }

    public void setScanStage(int stage) {
        this.scanStage = stage;
    }

    public int getScanStage() {
        return this.scanStage;
    }

    public void setScanCooldown(int cooldown) {
        this.scanCooldown = cooldown;
    }

    public int getScanCooldown() {
        return this.scanCooldown;
    }

    @Override
    protected void crashStep() {
        // Rotor indices 0 to 3 are front-left, front-right, back-left and back-right, matching the
        // smoke positions below.
        int destroyedRotors = this.destroyedRotorCount();
        float frontLeftHealth = this.getRotorHealth(0);
        float frontRightHealth = this.getRotorHealth(1);
        float backLeftHealth = this.getRotorHealth(2);
        float backRightHealth = this.getRotorHealth(3);

        // Zero or one lost rotor adds no sinking. Two add -0.04 and three add -0.16 to vertical
        // motion on every call, and four call m_6074_ instead.
        if (destroyedRotors == 2) {
            this.m_246865_(new Vec3(0, -0.04, 0));
        } else if (destroyedRotors == 3) {
            this.m_246865_(new Vec3(0, -0.16, 0));
        } else if (destroyedRotors == 4) {
            this.m_6074_();
        }
        // Opposite rotors pull in opposite directions on the same local axis. If front-left and
        // back-left are both gone, -rotorPull and +rotorPull on the first axis cancel, and the
        // drone only sinks.
        if (frontLeftHealth <= 0) {
            this.addLocalVelocity(-this.rotorPull(), 0, 0);
        }
        if (frontRightHealth <= 0) {
            this.addLocalVelocity(0, -this.rotorPull(), 0);
        }
        if (backLeftHealth <= 0) {
            this.addLocalVelocity(this.rotorPull(), 0, 0);
        }
        if (backRightHealth <= 0) {
            this.addLocalVelocity(0, this.rotorPull(), 0);
        }
        // This damage goes through the m_6469_ override below, so it can also trigger that
        // method's retarget roll.
        if (destroyedRotors >= 2 && (this.f_19862_ || this.f_19863_)) {
            this.m_6469_(this.m_269291_().m_269515_(), 2);
        }

        // Client-side smoke from destroyed rotors
        if (m_9236_().f_46443_) {
            // Rotor health is read again here so that the client branch does not depend on the
            // values read above.
            float fl = getRotorHealth(0);
			float fr = getRotorHealth(1);
			float bl = getRotorHealth(2);
			float br = getRotorHealth(3);

            // Each dead rotor emits one particle per call at that rotor part's position, with an
            // upward speed of 0.15.
            if (fl <= 0) {
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, frontRotorL.m_20185_(), frontRotorL.m_20186_(),
                        frontRotorL.m_20189_(), 0, 0.15, 0);
            }
            if (fr <= 0) {
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, frontRotorR.m_20185_(), frontRotorR.m_20186_(),
                        frontRotorR.m_20189_(), 0, 0.15, 0);
            }
            if (bl <= 0) {
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, backRotorL.m_20185_(), backRotorL.m_20186_(),
                        backRotorL.m_20189_(), 0, 0.15, 0);
            }
            if (br <= 0) {
                m_9236_().m_6493_(ParticleTypes.f_123755_, true, backRotorR.m_20185_(), backRotorR.m_20186_(),
                        backRotorR.m_20189_(), 0, 0.15, 0);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
		// Explosion damage is scaled by the configured multiplier
        if (source.m_269533_(DamageTypeTags.f_268415_)) {
            // For example, a hit of 10 with a configured multiplier of 0.5 becomes 5 before it
            // reaches the superclass.
            amount *= CommonConfig.arcExplosionMultiplier.get();
        }

        // Only retarget on some hits
        if (!m_9236_().f_46443_ && f_19796_.m_188503_(3) == 0) {
            // The roll passes when m_188503_(3) returns 0, so only a share of server-side hits run
            // this lookup, within 32.
            Player nearestPlayer = m_9236_().m_45930_(this, 32);
            if (nearestPlayer != null && m_5448_() != nearestPlayer) {
                m_6710_(nearestPlayer);
            }
        }

		// The scaled amount is what the superclass applies.
		return super.m_6469_(source, amount);
	}

    @Override
    public void m_8119_() {
        LivingEntity target = m_5448_();

        // Movement runs before the retarget check, so for this tick it follows the target read
        // above, even if the target changes afterwards.
        this.moveToTarget(target, 625);

        // Don't check every tick
        if (f_19797_ % 10 == 0) {
            Player nearestPlayer = m_9236_().m_45930_(this, 32);
            if (nearestPlayer != null && m_5448_() != nearestPlayer) {
                m_6710_(nearestPlayer);
            }
        }

        super.m_8119_();

        // Used for the scanner beam effect
        if (this.scanCooldown == 1) {
            this.scanStage = 0;
        }
        if (this.scanCooldown > 0) {
            this.scanCooldown--;
        }
    }

    public void moveToTarget(LivingEntity target, double range) {
        if (target != null) {
            // The band is based on m_20280_. With a range of 625, the drone follows at 625 or
            // more, backs away below 468.75 and stops its path in between.
            double distance = this.m_20280_(target);
            float moveSpeed;
            // No lost rotors gives full speed and exactly two give 0.8. Any other count, including
            // one, gives 0.4.
            if (this.destroyedRotorCount() == 0) {
                moveSpeed = 1f;
            } else if (this.destroyedRotorCount() == 2) {
                moveSpeed = 0.8f;
            } else {
                moveSpeed = 0.4f;
            }

            if (distance >= range) {
                // Follow the target while it is out of range
                if (this.f_19797_ % 20 == 0) {
                    Vec3 targetPos = target.m_20182_().m_82520_(0, 5, 0);
                    this.m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                        moveSpeed);
                }
            } else if (distance < range * 0.75) {
                // Back away if we are too close
                if (this.f_19797_ % 20 == 0) {
                    // Retreat runs at half the chosen speed, toward a point produced from the
                    // target's position with 20.
                    Vec3 pos = MathUtils.generatePositionAway(target.m_20182_(), 20);
                    this.m_21573_().m_26519_(pos.f_82479_, pos.f_82480_,
                        pos.f_82481_, moveSpeed / 2);
                }
            } else if (!this.m_21573_().m_26571_()) {
                // We hover if we are in range
                m_21573_().m_26573_();
            }

            // Rise while not well above the target, or while scanning
            if (this.m_20186_() < target.m_20186_() + 4 || this.scanCooldown > 0) {
                // This climb is added to motion directly every tick, apart from the navigation, so
                // it also acts while a path is running.
                this.m_20256_(this.m_20184_().m_82520_(0, 0.1, 0));
            }
        } else if (this.m_21573_().m_26567_() == null) { // No target and no path: wander off somewhere
            // The wander target keeps the drone's own height plus m_188503_(10), so it never picks
            // a point below its current height.
            float moveSpeed = this.destroyedRotorCount() == 0 ? 1.0f : 0.8f;
            Vec3 pos = MathUtils.generatePositionAway(m_20182_(), 60);
            this.m_21573_().m_26519_(pos.f_82479_, this.m_20186_() + f_19796_.m_188503_(10), pos.f_82481_,
                moveSpeed / 2);
        } else {
            if (this.f_19797_ % 20 == 0) {
                // Stop once we are close to the end of the current path
                double targetDistance = this.m_20238_(this.m_21573_().m_26567_().m_252807_());
                // With a range of 625, the path stops once m_20238_ to the path's end point drops
                // below 312.5.
                if (targetDistance < range * 0.5) {
                    this.m_21573_().m_26573_();
                }
            }
        }
    }

    //#region Brain Stuff
	protected Brain.Provider<?> m_5490_() {
		return new SmartBrainProvider<>(this);
	}

	protected void m_8024_() {
		// Hands each brain tick to SmartBrainLib, which runs the sensors and task groups below.
		tickBrain(this);
	}

    public List<ExtendedSensor<SnitchEntity>> getSensors() {
        return ObjectArrayList.of(
            new NearbyPlayersSensor<>(),
            new HurtBySensor<>(),
            new NearbyLivingEntitySensor<SnitchEntity>().setRadius(48).setPredicate((target, entity) ->
                target instanceof Player player && (!player.m_7500_() && !player.m_5833_())
            )
        );
    }

	public BrainActivityGroup<SnitchEntity> getCoreTasks() {
		return BrainActivityGroup.coreTasks(new Behavior<?>[] {
			new LookAtTarget()
		});
	}

	public BrainActivityGroup<SnitchEntity> getIdleTasks() {
		return BrainActivityGroup.idleTasks(new Behavior<?>[] {
			new FirstApplicableBehaviour<>(
                new TargetOrRetaliate<SnitchEntity>().attackablePredicate(target -> !(target instanceof IArcEntity)),
                new SetPlayerLookTarget(),
                new SetRandomLookTarget()
			)
		});
	}

	public BrainActivityGroup<SnitchEntity> getFightTasks() {
		return BrainActivityGroup.fightTasks(new Behavior<?>[] {
			new ArcInvalidateAttackTarget<>(),
			new SnitchCallRangedAttack(80).attackRadius(64).startCondition(snitch -> snitch.getScanCooldown() <= 0)
		});
	}
    //#endregion
	
	@Override
	public float m_6100_() {
		return 1f;
	}

    @Override
	public void m_8032_() {
		// Only the server sends the packet. Clients within 100 of this position in the same
		// dimension receive WASP_ROTOR tied to this entity, with 24f and the value of m_6100_.
		if (!m_9236_().f_46443_) {
			// Server side? Lets send the moving sound
			ArcPacketHandler.getPlayChannel().send(PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(m_20185_(), m_20186_(), m_20189_(), 100, m_9236_().m_46472_()).get()),
					new MSCMovingSound(ArcSoundInit.WASP_ROTOR.get().m_11660_(), 24f, m_6100_(), this, SoundSource.HOSTILE));
		}
	}

    protected float m_6121_() {
		return 8.0F;
	}

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ArcSoundInit.METAL_SMALL_HIT.get();
    }

    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }
}
