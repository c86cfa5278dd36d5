/*
 * A flying drone mob that hovers at a set distance from its target, climbs to stay above it, drops
 * a target it cannot see, and wanders when it has none. On the server, each tick calls
 * moveToTarget, then every 10 ticks checks line of sight to the target and updates the alert sound
 * state. Rotor damage from the drone base class lowers path speed and climb force, and crashStep
 * shows particles at each dead rotor on the client. SmartBrainLib sensors pick up nearby
 * non-creative, non-spectator players. Its idle and fight task groups pick targets and run a
 * ranged attack.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.selterel.arcraiders.common.entity.ai.ArcAirMoveControl;
import net.selterel.arcraiders.common.entity.ai.ArcInvalidateAttackTarget;
import net.selterel.arcraiders.common.entity.ai.WaspRangedAttack;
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

public class WaspEntity extends AbstractDroneEntity implements IArcEntity, SmartBrainOwner<WaspEntity> {

	/**
	 * True once the aggro sound has played for the current target; cleared when the target is lost
	 * or changes.
	 */
	public boolean hasAlerted;
	/**
	 * Counts 10-tick checks in a row without line of sight; at 30 (about 300 ticks) the target is
	 * cleared.
	 */
	private int loseAggro;
	/**
	 * Target seen at the previous 10-tick check, compared with the current one to detect a switch.
	 */
	private LivingEntity lastTarget;
	/**
	 * Built in the constructor, and lazily by m_6037_ if that runs while this is still null.
	 */
	private FlyingPathNavigation nav;

	public WaspEntity(EntityType<? extends AbstractDroneEntity> pEntityType, Level pLevel) {
		super(pEntityType, pLevel, 0.7f, 0.4f, 0.7f, 0.4f, 0.7f, 0.4f, 0.7f, 0.4f, 0.75f, 0.5f, 10f);
		this.f_21342_ = new ArcAirMoveControl(this, 15.0F);
		nav = new FlyingPathNavigation(this, pLevel);
		nav.m_7008_(true);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22280_, 0.25D)
				.m_22268_(Attributes.f_22276_, 50)
				.m_22268_(Attributes.f_22277_, 128)
				.m_22268_(Attributes.f_22281_, 1);
	}

	@Override
	public int m_213860_()
	{
		return 0;
	}

	/**
	 * On the client, marks each rotor with health at or below zero by spawning a particle above
	 * that rotor's corner. Pitch and roll come from local horizontal velocity times 50, clamped to
	 * ±40: a velocity of 0.5 gives 25, and 1.0 gives 50, clamped to 40.
	 */
	@Override
	protected void crashStep() {
		super.crashStep();

		if (m_9236_().f_46443_) {
			float pitch = Mth.m_14036_(localHorizontalVelocity().f_82470_ * 50, -maxRotationAmount(), maxRotationAmount());
			float roll = Mth.m_14036_(localHorizontalVelocity().f_82471_ * 50, -maxRotationAmount(), maxRotationAmount());
			float fl = getRotorHealth(0);
			float fr = getRotorHealth(1);
			float bl = getRotorHealth(2);
			float br = getRotorHealth(3);

			if (fl <= 0) {
				// Offset (±0.3, 0.2, ±0.3) is rotated by yaw, negated pitch and roll, then moved
				// to the entity's position, so the particle follows the tilted body.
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
		LivingEntity living = this.m_5448_();

		// Movement and aggro logic run only on the server.
		if (!this.m_9236_().f_46443_) {

			// The range is compared with a squared distance, so 150 means about 12.2 blocks.
			moveToTarget(living, 150);

			if (f_19797_ % 10 == 0) {
				if (m_5448_() != null) {
					if (!BrainUtils.canSee(this, m_5448_())) {
						loseAggro += 1;
						// Thirty checks at 10 ticks each is about 15 seconds without sight before
						// giving up.
						if (loseAggro>=30) {
							BrainUtils.setTargetOfEntity(this, null);
							loseAggro=0;
						}
					} else {
						if (loseAggro>0) {
							loseAggro=0;
						}
					}
				}

				if (m_5448_()!=null && !hasAlerted) {
					this.m_5496_(ArcSoundInit.WASP_AGGRO.get(), 4, this.m_6100_());
					hasAlerted=true;
				}
				else if (m_5448_()==null || !m_5448_().m_7306_(lastTarget)){
					if (hasAlerted) {
						hasAlerted=false;
					}
				}

				lastTarget=m_5448_();
			}
		}
	}

	@Override
	public void m_8032_() {
		if (!this.m_9236_().f_46443_){
			ArcPacketHandler.getPlayChannel().send(
					PacketDistributor.NEAR.with(() -> PacketDistributor.TargetPoint.p(this.m_20185_(), this.m_20186_(), this.m_20189_(), 100, this.m_9236_().m_46472_()).get()),
					new MSCMovingSound(ArcSoundInit.WASP_ROTOR.get().m_11660_(), 20, m_6100_(), this, SoundSource.HOSTILE));
		}
	}

	@Override
	public float maxRotationAmount() {
		return 40;
	}

	@Override
	@NotNull
	protected FlyingPathNavigation m_6037_(Level pLevel) {
		if (nav == null) {
			nav = new FlyingPathNavigation(this, pLevel);
			nav.m_7008_(true);
		}

		return nav;
	}

	/**
	 * Range is in squared blocks, because it is compared with m_20280_. With range 150, beyond
	 * about 12.2 blocks the drone paths toward the target. Under range*0.75, which is 112.5 or
	 * about 10.6 blocks, it paths to a point generated 10 away from the target. In between it
	 * stops, holding a band. Paths are only renewed every 20 ticks. With no target, it wanders
	 * instead.
	 */
	public void moveToTarget(LivingEntity living, double range) {
		if (living != null) {
			double distance = m_20280_(living);
			// No rotors lost gives speed 1, exactly one lost gives 0.8, and more lost give 0.4.
			float moveSpeed = this.destroyedRotorCount() == 0 ? 1f : this.destroyedRotorCount() == 1 ? 0.8f : 0.4f;

			if (distance >= range) {
				if (f_19797_ % 20 == 0) {
					this.m_21573_().m_5624_(living, moveSpeed);
				}
			} else if (distance < range * 0.75) {
				if (f_19797_ % 20 == 0) {
					Vec3 awayPos = MathUtils.generatePositionAway(living.m_20182_(), 10);
					this.m_21573_().m_26519_(awayPos.f_82479_, awayPos.f_82480_, awayPos.f_82481_, moveSpeed);
				}
			} else {
				if (!this.m_21573_().m_26571_()) this.m_21573_().m_26573_();
			}

			// Below target height + 4 it adds upward velocity: 0.1 with all rotors, 0.025 with one
			// lost, and none with two or more lost.
			if (this.m_20186_() < living.m_20186_() + 4) {
				int destroyedRotors = destroyedRotorCount();

				if (destroyedRotors == 0) {
					this.m_20256_(this.m_20184_().m_82520_(0,0.1,0));
				} else if (destroyedRotors == 1) {
					this.m_20256_(this.m_20184_().m_82520_(0,0.025,0));
				}
			}
		} else {
			// Starts a wander only when no path exists: a point generated 60 away, raised 0–9
			// blocks, at half speed (0.5, or 0.4 with any rotor lost).
			if (this.m_21573_().m_26567_() == null) {
				float moveSpeed = destroyedRotorCount() == 0 ? 1f : 0.8f;
				Vec3 target = MathUtils.generatePositionAway(this.m_20182_(), 60);

				this.m_21573_().m_26519_(target.f_82479_, this.m_20186_() + f_19796_.m_188503_(10), target.f_82481_, moveSpeed / 2);
			} else if (f_19797_ % 20 == 0 && this.m_20238_(this.m_21573_().m_26567_().m_252807_()) < range * 0.5) {
				this.m_21573_().m_26573_();
			}
		}
	}

//	AI

	@Override
	protected Brain.@NotNull Provider<?> m_5490_() {
		return new SmartBrainProvider<>(this);
	}

	/**
	 * Runs the SmartBrainLib brain instead of the default AI step.
	 */
	protected void m_8024_() {
		tickBrain(this);
	}

	@Override
	public List<ExtendedSensor<WaspEntity>> getSensors() {
		return ObjectArrayList.of(
		new NearbyPlayersSensor<>(),
		new HurtBySensor<>(),
		new NearbyLivingEntitySensor<WaspEntity>()
		.setRadius(32.0D)
		.setPredicate((target, entity) ->
		target instanceof Player player
		&& (!player.m_7500_() && !player.m_5833_()))
		);
	}

	@Nullable
	protected SoundEvent m_7975_(DamageSource pDamageSource) {
		return ArcSoundInit.METAL_SMALL_HIT.get();
	}

	protected float m_6121_() {
		return 4;
	}

	@Override
	public boolean m_6469_(DamageSource pSource, float pAmount)
	{
		// Damage with this tag is scaled by the configured explosion multiplier before the base
		// class handles it.
		if (pSource.m_269533_(DamageTypeTags.f_268415_)) {
			pAmount *= CommonConfig.arcExplosionMultiplier.get();
		}

		if (!this.m_9236_().f_46443_) {
			// On a one-in-three chance per hit, switches to the nearest player within 32 blocks,
			// which may differ from the attacker.
			if (f_19796_.m_188503_(3) == 0) {
				Player nearestPlayer = m_9236_().m_45930_(this, 32);
				if (nearestPlayer != null) {
					if (m_5448_() != nearestPlayer) {
						this.m_6710_(nearestPlayer);
					}
				}
			}
		}

		return super.m_6469_(pSource, pAmount);
	}

	@Override
	public BrainActivityGroup<WaspEntity> getCoreTasks() {
		return BrainActivityGroup.coreTasks(
		new LookAtTarget<>()
		);
	}

	@Override
	public BrainActivityGroup<WaspEntity> getIdleTasks() {
		return BrainActivityGroup.idleTasks(
		new FirstApplicableBehaviour<>(
		new TargetOrRetaliate<WaspEntity>()
		.attackablePredicate(living -> !(living instanceof IArcEntity))
		));
	}

	@Override
	public BrainActivityGroup<WaspEntity> getFightTasks() {
		return BrainActivityGroup.fightTasks(
		new ArcInvalidateAttackTarget<>(),
		new WaspRangedAttack(30)
		.attackRadius(32.0F)
		);
	}

	@Override
	public SoundSource m_5720_() {
		return SoundSource.HOSTILE;
	}
}
