/*
 * A large mob built from a body part and six leg parts that follow it. Each step the parts are
 * moved to offsets rotated by its yaw, and their previous-coordinate fields are reset to where
 * they stood before the move. Damage from either route is scaled before it reaches the base
 * handler: explosion hits by a config multiplier, and hits on a leg part by 1.5. Leg flags set at
 * random below 75% health make particles appear above those legs, and they appear more often as
 * health falls. SmartBrainLib drives behaviour: sensors, idle targeting or wandering, and a fight
 * group that closes to 10 blocks and attacks at range. The tick clears the target once sight has
 * been lost for long enough.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.abs.AbstractBastionPart;
import net.selterel.arcraiders.common.entity.ai.ArcGroundMoveControl;
import net.selterel.arcraiders.common.entity.ai.BastionRangedAttackAlt;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.StrafeTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.joml.Vector3f;

public class BastionEntity extends PathfinderMob implements IArcEntity, SmartBrainOwner<BastionEntity> {
	
	/**
	 * The legs come first and the body last; getParts hands out this same array.
	 */
	private final AbstractBastionPart[] parts;
	private final AbstractBastionPart body = new AbstractBastionPart(this, 3.5F, 3.0F, 0);
	private final AbstractBastionPart frontLegL = new AbstractBastionPart(this, 1.5F, 1.5F, 1);
	private final AbstractBastionPart frontLegR = new AbstractBastionPart(this, 1.5F, 1.5F, 2);
	private final AbstractBastionPart midLegL = new AbstractBastionPart(this, 1.5F, 1.5F, 3);
	private final AbstractBastionPart midLegR = new AbstractBastionPart(this, 1.5F, 1.5F, 4);
	private final AbstractBastionPart backLegL = new AbstractBastionPart(this, 1.5F, 1.5F, 5);
	private final AbstractBastionPart backLegR = new AbstractBastionPart(this, 1.5F, 1.5F, 6);
	/**
	 * These flags are only ever set to true, inside m_6469_'s f_46443_ branch. Nothing here resets
	 * them, so a flagged leg keeps emitting particles for the life of this instance.
	 */
	private boolean flDamage;
	private boolean frDamage;
	private boolean mlDamage;
	private boolean mrDamage;
	private boolean blDamage;
	private boolean brDamage;
	/**
	 * Counts consecutive 10-tick checks without sight of the target; 20 checks, about 200 ticks,
	 * clears it.
	 */
	private int loseAggro;
	
	public BastionEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		// Body is at array index 6 but has part id 0; getPart maps ids onto this order.
		this.parts = new AbstractBastionPart[]{this.frontLegL, this.frontLegR, this.midLegL, this.midLegR, this.backLegL, this.backLegR, this.body};
		this.f_19811_ = true;
		this.m_274367_(1.0F);
		this.f_21342_ = new ArcGroundMoveControl(this, 30.0F);
	}
	
	public static AttributeSupplier.Builder createAttributes() {		
		return Mob.m_21552_()
				.m_22268_(Attributes.f_22279_, 0.2D)
				.m_22268_(Attributes.f_22276_, 800.0D)
				.m_22268_(Attributes.f_22277_, 64.0D)
				.m_22268_(Attributes.f_22281_, 1.0D)
				.m_22268_(Attributes.f_22278_, 1.0D);
	}
	
	@Override
	public int m_213860_() {
		return 0;
	}
	
	@Override
	public void m_8107_() {
		super.m_8107_();
		Vec3[] oldParts = this.storePositions();
		if (!m_21525_()) {
			this.positionLimbs();
		}
		this.setOldPositions(oldParts);
		this.damageStep();
	}
	
	/**
	 * Works only in the f_46443_ branch. Each flagged leg gets a particle when a draw of
	 * m_188503_(bound) is 0. The bound is m_21223_()/10 clamped to at least 1: at 300 it is 30,
	 * and at 5 it clamps to 1, so a particle appears every step.
	 */
	protected void damageStep() {
		if (this.m_9236_().f_46443_) {
			if (this.flDamage && this.f_19796_.m_188503_((int)Math.max((this.m_21223_() / 10.0F), 1)) == 0) {
				this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.frontLegL.m_20185_(), this.frontLegL.m_20186_() + 1, this.frontLegL.m_20189_(), 0, 0.15D, 0);
			}
	     	
			if (this.frDamage && this.f_19796_.m_188503_((int)Math.max((this.m_21223_() / 10.0F), 1)) == 0) {
				this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.frontLegR.m_20185_(), this.frontLegR.m_20186_() + 1, this.frontLegR.m_20189_(), 0, 0.15D, 0);
			}
			
			if (this.blDamage && this.f_19796_.m_188503_((int)Math.max((this.m_21223_() / 10.0F), 1)) == 0) {
				this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.backLegL.m_20185_(), this.backLegL.m_20186_() + 1, this.backLegL.m_20189_(), 0, 0.15D, 0);
			}
			
			if (this.brDamage && this.f_19796_.m_188503_((int)Math.max((this.m_21223_() / 10.0F), 1)) == 0) {
				this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.backLegR.m_20185_(), this.backLegR.m_20186_() + 1, this.backLegR.m_20189_(), 0, 0.15D, 0);
			}
			
			if (this.mlDamage && this.f_19796_.m_188503_((int)Math.max((this.m_21223_() / 10.0F), 1)) == 0) {
				this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.midLegL.m_20185_(), this.midLegL.m_20186_() + 1, this.midLegL.m_20189_(), 0, 0.15D, 0);
			}
			
			if (this.mrDamage && this.f_19796_.m_188503_((int)Math.max((this.m_21223_() / 10.0F), 1)) == 0) {
				this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.midLegR.m_20185_(), this.midLegR.m_20186_() + 1, this.midLegR.m_20189_(), 0, 0.15D, 0);
			}
		}
	}
	
	@Override
	public boolean m_6469_(DamageSource pSource, float pAmount) {
		// With m_21233_() at 800, the threshold is 600. Past it, each call that also wins the
		// random boolean flags one of six legs. Note the mapping: 4 sets mrDamage and 5 sets
		// mlDamage.
		if (this.m_9236_().f_46443_ && this.m_21223_() <= (this.m_21233_() * 0.75) && this.f_19796_.m_188499_()) {
			int leg = this.f_19796_.m_188503_(6);
			if (leg == 0) this.flDamage = true;
			if (leg == 1) this.frDamage = true;
			if (leg == 2) this.blDamage = true;
			if (leg == 3) this.brDamage = true;
			if (leg == 4) this.mrDamage = true;
			if (leg == 5) this.mlDamage = true;
		}
		// On the other side, one call in three (a draw of m_188503_(3) equal to 0) switches the
		// target to the nearest player within 32, if that player is not already the target.
		if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(3) == 0) {
			Player nearestPlayer = this.m_9236_().m_45930_(this, 32);
			if (nearestPlayer != null && this.m_5448_() != nearestPlayer) this.m_6710_(nearestPlayer);
		}
		// Only explosion-tagged damage is multiplied by the config value, and that happens after
		// the branches above.
		if (pSource.m_269533_(DamageTypeTags.f_268415_)) pAmount *= CommonConfig.arcExplosionMultiplier.get();
		return super.m_6469_(pSource, pAmount);
	}
	
	/**
	 * Part id 0 is the body and takes plain damage; any other part multiplies non-explosion damage
	 * by 1.5, so 10 becomes 15. This calls super directly, which bypasses this class's override:
	 * no leg flags, no retargeting and no config explosion multiplier. It returns true whatever
	 * super returns.
	 */
	public boolean hurt(int part, DamageSource pSource, float pDamage) {
		if (part != 0 && !pSource.m_269533_(DamageTypeTags.f_268415_)) pDamage *= 1.5F;
		super.m_6469_(pSource, pDamage);
		return true;
	}
	
	protected Vec3[] storePositions() {
		Vec3[] positions = new Vec3[this.parts.length];
		for (int j = 0; j < this.parts.length; ++j) {
			// Each part also runs its entity collision here, before its coordinates are captured.
			this.parts[j].collideWithNearbyEntities();
			positions[j] = new Vec3(this.parts[j].m_20185_(), this.parts[j].m_20186_(), this.parts[j].m_20189_());
		}
		return positions;
	}
	
	/**
	 * positions must come from storePositions so its indices line up with parts; both coordinate
	 * triples of each part get the same pre-move value.
	 */
	protected void setOldPositions(Vec3[] positions) {
		for (int i = 0; i < this.parts.length; ++i) {
			this.parts[i].f_19854_ = positions[i].f_82479_;
			this.parts[i].f_19855_ = positions[i].f_82480_;
			this.parts[i].f_19856_ = positions[i].f_82481_;
			this.parts[i].f_19790_ = positions[i].f_82479_;
			this.parts[i].f_19791_ = positions[i].f_82480_;
			this.parts[i].f_19792_ = positions[i].f_82481_;
		}
	}
	
	protected void positionLimbs() {
		// The body sits 0.5 above the entity with no rotation. Each leg offset is rotated by
		// m_146908_() in MathUtils.transformPos: negative x is the left side, and positive z is
		// toward the front.
		this.setPartPosition(this.body, 0, 0.5D, 0);
		Vector3f flLeg = MathUtils.transformPos(new Vector3f(-1.4F, 0.0F, 1.8F), this.m_146908_(), 0.0D, 0.0D);
		this.setPartPosition(this.frontLegL, flLeg.x, flLeg.y, flLeg.z);
		Vector3f frLeg = MathUtils.transformPos(new Vector3f(1.4F, 0.0F, 1.8F), this.m_146908_(), 0.0D, 0.0D);
		this.setPartPosition(this.frontLegR, frLeg.x, frLeg.y, frLeg.z);
		Vector3f mlLeg = MathUtils.transformPos(new Vector3f(-2.3F, 0.0F, 0.0F), this.m_146908_(), 0.0D, 0.0D);
		this.setPartPosition(this.midLegL, mlLeg.x, mlLeg.y, mlLeg.z);
		Vector3f mrLeg = MathUtils.transformPos(new Vector3f(2.3F, 0.0F, 0.0F), this.m_146908_(), 0.0D, 0.0D);
		this.setPartPosition(this.midLegR, mrLeg.x, mrLeg.y, mrLeg.z);
		Vector3f blLeg = MathUtils.transformPos(new Vector3f(-1.5F, 0.0F, -1.5F), this.m_146908_(), 0.0D, 0.0D);
		this.setPartPosition(this.backLegL, blLeg.x, blLeg.y, blLeg.z);
		Vector3f brLeg = MathUtils.transformPos(new Vector3f(1.5F, 0.0F, -1.5F), this.m_146908_(), 0.0D, 0.0D);
		this.setPartPosition(this.backLegR, brLeg.x, brLeg.y, brLeg.z);
	}
	
	protected void setPartPosition(AbstractBastionPart part, double offsetX, double offsetY, double offsetZ) {
		// Offsets are relative, so the absolute spot is the entity's own coordinates plus the
		// rotated offset.
		part.m_6034_(this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ);
	}
	
	@Override
	public void m_6667_(DamageSource pDamageSource) {
		super.m_6667_(pDamageSource);
		// Runs after super, which posts the death event. If it was cancelled, no explosion happens
		// and the entity is not removed.
		if (!this.f_20890_) return;
		// Strength 0.0F with ExplosionInteraction.NONE.
		this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, Level.ExplosionInteraction.NONE);
		this.m_142687_(Entity.RemovalReason.KILLED);
	}
	
	@Override
	public void m_8119_() {
		super.m_8119_();
		// Checks only every 10th tick, and only while a target is set; regaining sight resets the
		// counter.
		if (this.f_19797_ % 10 == 0 && this.m_5448_() != null) {
			if (!BrainUtils.canSee(this, this.m_5448_())) {
				++this.loseAggro;
				if (this.loseAggro >= 20) {
					this.m_6710_(null);
					this.loseAggro = 0;
				}
			} else if (this.loseAggro > 0) this.loseAggro = 0;
		}
	}
	
	@Override
	public boolean isMultipartEntity() {
		return true;
	}
	
	@Override
	@Nullable
	public PartEntity<?>[] getParts() {
		// Returns the live internal array rather than a copy, in legs-then-body order.
		return this.parts;
	}
	
	@Override
	public void m_6138_() {}
	
	@Override
	public void m_7334_(Entity pEntity) {}
	
	@Override
	public boolean m_6094_() {
		return false;
	}
	
	@Override
	public boolean m_6087_() {
		return false;
	}
	
	@Override
	public boolean m_6147_() {
		return false;
	}
	
	public AbstractBastionPart getPart(int id) {
		// Ids are clamped to 0..6. 0 maps to the body, and 1..6 map to parts[id-1], the legs in
		// field order, which matches the ids given in the field initializers. So 9 becomes 6,
		// which gives backLegR, and -3 becomes 0, which gives the body.
		id = Mth.m_14045_(id, 0, this.parts.length - 1);
		return id == 0 ? this.body : this.parts[id - 1];
	}
	
	@Override
	public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason) {
		return super.m_5545_(pLevel, pSpawnReason);
	}
	
	@Override
	protected Brain.Provider<?> m_5490_() {
		return new SmartBrainProvider<>(this);
	}
	
	@Override
	protected void m_8024_() {
		// The whole SmartBrainLib brain, built from the sensor and task groups below, is run from
		// here.
		this.tickBrain(this);
	}
	
	@Override
	public List<ExtendedSensor<BastionEntity>> getSensors() {
		// The living-entity sensor uses a 64-block radius and accepts only players for whom both
		// m_7500_() and m_5833_() are false.
		return ObjectArrayList.of(
				new NearbyPlayersSensor(),
				new HurtBySensor(),
				new NearbyLivingEntitySensor<BastionEntity>().setRadius(64D)
						.setPredicate((target, entity) -> target instanceof Player player && (!player.m_7500_() && !player.m_5833_()))
		);
	}
	
	@Override
	public BrainActivityGroup<BastionEntity> getCoreTasks() {
		return BrainActivityGroup.coreTasks(
				new LookAtTarget(),
				new StrafeTarget().strafeDistance(20),
				new MoveToWalkTarget()
		);
	}
	
	@Override
	public BrainActivityGroup<BastionEntity> getIdleTasks() {
		return BrainActivityGroup.idleTasks(
				new FirstApplicableBehaviour<BastionEntity>(
						new TargetOrRetaliate().attackablePredicate(target -> !(target instanceof IArcEntity)),
						new SetRandomLookTarget()
				).cooldownFor(entity -> entity.f_19796_.m_188503_(40) + 40),
				new OneRandomBehaviour<BastionEntity>(
						new SetRandomWalkTarget().setRadius(100, 50),
						new Idle<>().runFor(entity -> entity.m_217043_().m_216339_(30, 60))
				)
		);
	}
	
	@Override
	public BrainActivityGroup<BastionEntity> getFightTasks() {
		return BrainActivityGroup.fightTasks(
				new InvalidateAttackTarget(),
				new SetWalkTargetToAttackTarget<BastionEntity>().closeEnoughDist((bastion, target) -> 10),
				new BastionRangedAttackAlt(10).attackInterval(entity -> 0).attackRadius(48.0F)
		);
	}
	
	@Override
	public float m_6100_() {
		// Gives 0.9 plus 0.2 times a random float, and the step sound reuses it for pitch.
		return 0.9F + this.f_19796_.m_188501_() * 0.2F;
	}
	
	protected float m_6121_() {
		return 5.0F;
	}
	
	@Override
	@Nullable
	protected SoundEvent m_7975_(DamageSource pDamageSource) {
		return ArcSoundInit.METAL_BIG_HIT.get();
	}
	
	@Override
	@Nullable
	protected SoundEvent m_7515_() {
		return ArcSoundInit.BASTION_IDLE.get();
	}
	
	@Override
	protected void m_7355_(BlockPos pPos, BlockState pState) {
		super.m_7355_(pPos, pState);
		// Adds a louder extra sound, at volume 3.0, on top of whatever super plays for the block.
		this.m_5496_(ArcSoundInit.BASTION_STEP.get(), 3.0F, this.m_6100_());
	}
	
	@Override
	public SoundSource m_5720_() {
		return SoundSource.HOSTILE;
	}
	
}
