/*
 * Drives a large multipart hostile mob. Each m_8107_ pass lays nine AbstractLeaperPart hitboxes
 * around the entity, saving their coordinates first and writing them back afterwards as the
 * previous position. Hits arrive through m_6469_, or through hurt(int, ...) with a part id, and
 * both end in super.m_6469_. On the side where the level's f_46443_ flag is true, m_6469_ also
 * flags legs that damageStep then decorates with particles. A SmartBrainLib brain chooses targets
 * and runs LeaperJumpAttack, while m_8119_ drops targets that stay unseen, counts down the synced
 * BOOST_PARTICLES value, keeps the mob facing its target mid-leap and plays an alert sound once
 * per target.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.abs.AbstractLeaperPart;
import net.selterel.arcraiders.common.entity.ai.ArcGroundMoveControl;
import net.selterel.arcraiders.common.entity.ai.LeaperJumpAttack;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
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

import org.joml.Vector3f;

public class LeaperEntity extends PathfinderMob implements IArcEntity, SmartBrainOwner<LeaperEntity> {
    /**
     * Synced integer countdown. It starts at 0 in m_8097_, loses one per m_8119_ pass on the side
     * where f_46443_ is false, and is read and written through getBoostTick and setBoostTick.
     */
    private static final EntityDataAccessor<Integer> BOOST_PARTICLES = SynchedEntityData.m_135353_(LeaperEntity.class, EntityDataSerializers.f_135028_);

    /**
     * The array order is legs, then knees, then body, which differs from the ids passed to each
     * part (body is id 0 but sits last). storePositions and setOldPositions rely on this order
     * staying fixed between their two calls.
     */
    private final AbstractLeaperPart[] parts;
    private final AbstractLeaperPart body = new AbstractLeaperPart(this, 1.2F, 1.2F, 0);
    private final AbstractLeaperPart frontLegL = new AbstractLeaperPart(this, 0.75F, 2.5F, 1);
    private final AbstractLeaperPart frontLegR = new AbstractLeaperPart(this, 0.75F, 2.5F, 2);
    private final AbstractLeaperPart backLegL = new AbstractLeaperPart(this, 0.75F, 2.5F, 3);
    private final AbstractLeaperPart backLegR = new AbstractLeaperPart(this, 0.75F, 2.5F, 4);
    private final AbstractLeaperPart frontKneeL = new AbstractLeaperPart(this, 1.0F, 0.75F, 5);
    private final AbstractLeaperPart frontKneeR = new AbstractLeaperPart(this, 1.0F, 0.75F, 6);
    private final AbstractLeaperPart backKneeL = new AbstractLeaperPart(this, 1.0F, 0.75F, 7);
    private final AbstractLeaperPart backKneeR = new AbstractLeaperPart(this, 1.0F, 0.75F, 8);

    /**
     * Per-leg damage flags. They are set only in m_6469_ and read only in damageStep, both inside
     * the f_46443_ branch. Nothing in this class clears them once they are set.
     */
    private boolean flDamage, frDamage, blDamage, brDamage;

    public boolean leaping, hasAlerted;

    /**
     * Target seen at the previous 10-tick check in m_8119_. It is compared against the current
     * target to tell when the target has changed.
     */
    private LivingEntity lastTarget;
    /**
     * Counts consecutive 10-tick checks in which the target could not be seen. It resets when the
     * target is seen again or once it reaches 60.
     */
    private int loseAggro;

    public LeaperEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Built in the constructor rather than at the field, because it must wait until all nine
        // part fields have been initialised.
        this.parts = new AbstractLeaperPart[] { this.frontLegL, this.frontLegR, this.backLegL, this.backLegR, this.frontKneeL,
                this.frontKneeR, this.backKneeL, this.backKneeR, this.body };
        this.f_19811_ = true;
        this.m_274367_(3);
        this.f_21342_ = new ArcGroundMoveControl(this, 15);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22276_, 500)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22268_(Attributes.f_22281_, 6)
                .m_22268_(Attributes.f_22278_, 1);
    }

    public int m_213860_() {
        return 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BOOST_PARTICLES, 0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Both values are pinned to m_146908_() so that they match the yaw used by positionLimbs.
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
        // Captured before positionLimbs moves the parts. After setOldPositions runs, each part's
        // old coordinates are where it stood at the start of this pass; without this step, old and
        // new coordinates would be equal.
        var oldParts = this.storePositions();
        // When m_21525_() is true the parts are not moved, so storing and restoring leaves their
        // old coordinates equal to their current ones.
        if (!this.m_21525_())
            this.positionLimbs();
        this.setOldPositions(oldParts);
        this.damageStep();
    }

    protected void damageStep() {
        if (this.m_9236_().f_46443_) {
            // The roll's bound is the m_21223_() value divided by 10, with a floor of 1. At 500
            // the bound is 50, so the burst appears on roughly one pass in 50. At 9 or below the
            // bound is 1, so the burst appears on every pass.
            if (this.flDamage && this.f_19796_.m_188503_((int) Math.max(this.m_21223_() / 10, 1)) == 0) {
                this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.frontLegL.m_20185_(), this.frontLegL.m_20186_() + 1.5D,
                        this.frontLegL.m_20189_(), 0, 0.15, 0);
            }

            if (this.frDamage && this.f_19796_.m_188503_((int) Math.max(this.m_21223_() / 10, 1)) == 0) {
                this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.frontLegR.m_20185_(), this.frontLegR.m_20186_() + 1.5D,
                        this.frontLegR.m_20189_(), 0, 0.15, 0);
            }

            if (this.blDamage && this.f_19796_.m_188503_((int) Math.max(this.m_21223_() / 10, 1)) == 0) {
                this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.backLegL.m_20185_(), this.backLegL.m_20186_() + 1.5D,
                        this.backLegL.m_20189_(), 0, 0.15, 0);
            }

            if (this.brDamage && this.f_19796_.m_188503_((int) Math.max(this.m_21223_() / 10, 1)) == 0) {
                this.m_9236_().m_6493_(ParticleTypes.f_123755_, true, this.backLegR.m_20185_(), this.backLegR.m_20186_() + 1.5D,
                        this.backLegR.m_20189_(), 0, 0.15, 0);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        if (this.m_9236_().f_46443_) {
            // This reads m_21223_() before the hit is applied, because super runs last. For
            // example, if m_21233_() is 400, only hits arriving at 300 or below can flag a leg. A
            // coin flip from m_188499_ then gates it.
            if (this.m_21223_() <= this.m_21233_() * 0.75 && this.f_19796_.m_188499_()) {
                // The result is matched against 0 through 3, each value picking one leg flag. A
                // leg that is already flagged stays flagged.
                int limb = this.f_19796_.m_188503_(4);
                if (limb == 0)
                    this.flDamage = true;
                if (limb == 1)
                    this.frDamage = true;
                if (limb == 2)
                    this.blDamage = true;
                if (limb == 3)
                    this.brDamage = true;
            }
        }

        // Hits carrying this tag are scaled by the configured multiplier before any other
        // handling.
        if (pSource.m_269533_(DamageTypeTags.f_268415_))
            pAmount *= CommonConfig.arcExplosionMultiplier.get();

        // One roll in three switches the target to the nearest player within 32, whoever dealt the
        // hit.
        if (this.f_19796_.m_188503_(3) == 0) {
            var nearestPlayer = this.m_9236_().m_45930_(this, 32);
            if (nearestPlayer != null && this.m_5448_() != nearestPlayer)
                this.m_6710_(nearestPlayer);
        }

        return super.m_6469_(pSource, pAmount);
    }

    /**
     * Entry for hits keyed by part id. Part 0 takes 1.5 times damage unless the source carries the
     * same tag scaled in m_6469_. It calls super.m_6469_ directly, so the leg flags, the config
     * multiplier and the retarget roll are all skipped. It returns true whatever super returns.
     */
    public boolean hurt(int part, DamageSource pSource, float pDamage) {
        if (part == 0 && !pSource.m_269533_(DamageTypeTags.f_268415_))
            pDamage *= 1.5F;

        super.m_6469_(pSource, pDamage);
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // Runs once every 10 values of f_19797_. At 60 unseen checks, roughly 600 ticks
            // without sight, the brain target is cleared.
            if (this.f_19797_ % 10 == 0) {
                if (this.m_5448_() != null) {
                    if (!BrainUtils.canSee(this, this.m_5448_())) {
                        this.loseAggro++;
                        if (this.loseAggro >= 60) {
                            BrainUtils.setTargetOfEntity(this, null);
                            this.loseAggro = 0;
                        }
                    } else if (this.loseAggro > 0)
                        this.loseAggro = 0;
                }
            }

            int boostTick = this.f_19804_.m_135370_(BOOST_PARTICLES);
            if (boostTick > 0)
                this.f_19804_.m_135381_(BOOST_PARTICLES, boostTick - 1);

            // While leaping, the mob keeps turning toward its brain target's position, anchored at
            // the feet.
            if (this.leaping && BrainUtils.getTargetOfEntity(this) != null)
                this.m_7618_(EntityAnchorArgument.Anchor.FEET, BrainUtils.getTargetOfEntity(this).m_20182_());

            if (this.m_20096_() && this.leaping)
                this.leaping = false;

            // Alert logic. Suppose the target switches from A to B while alerted: at this check, B
            // differs from lastTarget A, so hasAlerted is cleared. At the next check ten ticks
            // later, the LEAPER_AGGRO sound plays for B.
            if (this.f_19797_ % 10 == 0) {
                if (this.m_5448_() != null && !this.hasAlerted) {
                    this.m_5496_(ArcSoundInit.LEAPER_AGGRO.get(), 6, this.m_6100_());
                    this.hasAlerted = true;
                } else if ((this.m_5448_() == null || !this.m_5448_().m_7306_(this.lastTarget)) && this.hasAlerted)
                    this.hasAlerted = false;

                // Updated after the comparison so that the next check compares against this one's
                // target.
                this.lastTarget = this.m_5448_();
            }
        }
    }

    public int getBoostTick() {
        return this.f_19804_.m_135370_(BOOST_PARTICLES);
    }

    public void setBoostTick(int tick) {
        this.f_19804_.m_135381_(BOOST_PARTICLES, tick);
    }

    @Override
    public void m_6667_(DamageSource pDamageSource) {
        super.m_6667_(pDamageSource);
        // If the death event posted by super was cancelled, the rest is skipped.
        if (!this.f_20890_)
            return;

        // Called with power 0 at the mob's own position and ExplosionInteraction.NONE, then the
        // entity is removed as KILLED.
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, Level.ExplosionInteraction.NONE);
        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    /**
     * Also calls collideWithNearbyEntities on each part. The returned array is indexed like parts.
     */
    protected Vec3[] storePositions() {
        var positions = new Vec3[this.parts.length];
        for (int j = 0; j < this.parts.length; ++j) {
            this.parts[j].collideWithNearbyEntities();
            positions[j] = new Vec3(this.parts[j].m_20185_(), this.parts[j].m_20186_(), this.parts[j].m_20189_());
        }

        return positions;
    }

    /**
     * Expects an array at least as long as parts, in the same order as the one storePositions
     * returns. Both sets of previous-coordinate fields receive the stored position.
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

    /**
     * Only the body offset skips MathUtils.transformPos. The other offsets go through it with
     * m_146908_() and two zeros. Left and right mirror on x, front legs sit at z 1.4 and back legs
     * at z -1.6, and knees sit 2.5 above the feet.
     */
    protected void positionLimbs() {
        this.setPartPosition(this.body, 0, 1.6F, 0.1F);

        var flLeg = MathUtils.transformPos(new Vector3f(-1.7f, 0, 1.4f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.frontLegL, flLeg.x, flLeg.y, flLeg.z);

        var frLeg = MathUtils.transformPos(new Vector3f(1.7f, 0, 1.4f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.frontLegR, frLeg.x, frLeg.y, frLeg.z);

        var blLeg = MathUtils.transformPos(new Vector3f(-1.4f, 0, -1.6f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.backLegL, blLeg.x, blLeg.y, blLeg.z);

        var brLeg = MathUtils.transformPos(new Vector3f(1.4f, 0, -1.6f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.backLegR, brLeg.x, brLeg.y, brLeg.z);

        var flKnee = MathUtils.transformPos(new Vector3f(-1, 2.5f, 0.8f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.frontKneeL, flKnee.x, flKnee.y, flKnee.z);

        var frKnee = MathUtils.transformPos(new Vector3f(1, 2.5f, 0.8f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.frontKneeR, frKnee.x, frKnee.y, frKnee.z);

        var blKnee = MathUtils.transformPos(new Vector3f(-0.75f, 2.5f, -0.75f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.backKneeL, blKnee.x, blKnee.y, blKnee.z);

        var brKnee = MathUtils.transformPos(new Vector3f(0.75f, 2.5f, -0.75f), this.m_146908_(), 0, 0);
        this.setPartPosition(this.backKneeR, brKnee.x, brKnee.y, brKnee.z);
    }

    /**
     * Offsets are added to the entity's coordinates. For example, an entity at (10, 64, 5) puts
     * the body at (10, 65.6, 5.1).
     */
    protected void setPartPosition(AbstractLeaperPart part, double offsetX, double offsetY, double offsetZ) {
        part.m_6034_(this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ);
    }

    public boolean isMultipartEntity() {
        return true;
    }

    @Nullable
    public PartEntity<?>[] getParts() {
        // Returns the field itself, so callers share the same array.
        return this.parts;
    }

    public void m_6138_() {
    }

    @Override
    public void m_7334_(Entity pEntity) {
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
    }

    public boolean m_6147_() {
        return false;
    }

    protected Brain.Provider<?> m_5490_() {
        return new SmartBrainProvider<>(this);
    }

    protected void m_8024_() {
        tickBrain(this);
    }

    public List<ExtendedSensor<LeaperEntity>> getSensors() {
        // The living-entity sensor scans radius 64 and keeps only players for whom both m_7500_()
        // and m_5833_() are false.
        return ObjectArrayList.of(new NearbyPlayersSensor(), new HurtBySensor(),
                new NearbyLivingEntitySensor().setRadius(64)
                        .setPredicate((target, entity) -> target instanceof Player player && !player.m_7500_() && !player.m_5833_()));
    }

    public BrainActivityGroup<LeaperEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(new LookAtTarget(), new MoveToWalkTarget());
    }

    public BrainActivityGroup<LeaperEntity> getIdleTasks() {
        // The first applicable step picks a target (skipping IArcEntity mobs), else a player to
        // look at, else a random look. Separately, one random choice either walks to a point
        // within radius 100, 50 or idles for m_216339_(30, 60).
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(new TargetOrRetaliate<LeaperEntity>().attackablePredicate(living -> !(living instanceof IArcEntity)),
                        new SetPlayerLookTarget<>(), new SetRandomLookTarget<>()),
                new OneRandomBehaviour<>(new SetRandomWalkTarget<>().setRadius(100, 50), new Idle<>().runFor(entity -> entity.m_217043_().m_216339_(30, 60))));
    }

    public BrainActivityGroup<LeaperEntity> getFightTasks() {
        // The walk target has a close-enough distance of 0, so the mob keeps closing in. The jump
        // attack uses radius 24 and a fixed interval of 200.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new SetWalkTargetToAttackTarget<LeaperEntity>().closeEnoughDist((leaper, target) -> 0),
                new LeaperJumpAttack(10).attackRadius(24).attackInterval(entity -> 200));
    }

    public boolean m_217066_(LivingEntity pEntity) {
        return false;
    }

    @Override
    public float m_6100_() {
        // Adds 0.9 to a random float scaled by 0.2; a roll of 0.5 gives 1.0. The result is passed
        // as the third argument of both m_5496_ calls.
        return 0.9F + this.f_19796_.m_188501_() * 0.2F;
    }

    protected float m_6121_() {
        return 4;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        // Returns the same sound for every damage source.
        return ArcSoundInit.METAL_BIG_HIT.get();
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected void m_7355_(BlockPos pPos, BlockState pState) {
        super.m_7355_(pPos, pState);
        // Plays after super's own step handling, with 3 as the second argument.
        this.m_5496_(ArcSoundInit.LEAPER_STEP.get(), 3, this.m_6100_());
    }

    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }
}
