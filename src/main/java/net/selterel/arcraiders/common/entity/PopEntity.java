/*
 * Defines a hostile mob that picks player targets through SmartBrainLib sensors and brain
 * activities, then runs a proximity countdown in m_8119_ that ends in explodeAndKill. getSensors
 * feeds nearby players and attackers into the brain, getIdleTasks turns them into an attack target
 * through TargetOrRetaliate, and getFightTasks walks straight at that target. On a ServerLevel,
 * m_8119_ counts detonateTicks up while m_20270_ to the target is under 5 and down otherwise,
 * playing beep sounds along the way, while m_6113_ reads the same counter. hasAlerted and
 * lastTarget carry state across m_8119_ calls so the aggro sound plays once per new target.
 */
package net.selterel.arcraiders.common.entity;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import javax.annotation.Nullable;

import net.selterel.arcraiders.common.entity.ai.ArcGroundMoveControl;
import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.network.ArcPacketHandler;
import net.selterel.arcraiders.network.message.MSCMovingSound;
import net.selterel.arcraiders.registry.ArcSoundInit;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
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

public class PopEntity extends Monster implements IArcEntity, SmartBrainOwner<PopEntity>
{
    /**
     * Countdown shared by m_8119_ and m_6113_; it rises by one per close m_8119_ call and falls
     * toward 1 otherwise, so a target that steps away briefly leaves partial progress instead of a
     * reset.
     */
    private int detonateTicks;
    /**
     * The counter must exceed this value, so the earliest explosion comes on the 46th consecutive
     * close call, six calls after the POP_DETONATE sound at 40.
     */
    private int detonateThreshold = 45;

    /**
     * Set once the aggro sound has played for the current target and cleared when the target is
     * lost or changes, so the next target plays it again.
     */
    public boolean hasAlerted;
    private LivingEntity lastTarget;

    public PopEntity(EntityType<? extends Monster> entityType, Level level)
    {
        super(entityType, level);
        this.m_274367_(1.0F);
        this.f_21342_ = new ArcGroundMoveControl(this, 30.0F);
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        return Mob.m_21552_()
                  .m_22268_(Attributes.f_22279_, 0.45D)
                  .m_22268_(Attributes.f_22276_, 8.0D)
                  .m_22268_(Attributes.f_22277_, 64.0D);
    }


    @Override
    public int m_213860_()
    {
        return 0;
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {

        // Damage carrying the DamageTypeTags.f_268415_ tag is scaled by the configured
        // arcExplosionMultiplier before the parent handles it; for example 10 with a multiplier of
        // 0.5 reaches super as 5.
        if(source.m_269533_(DamageTypeTags.f_268415_)){
            amount *= CommonConfig.arcExplosionMultiplier.get();
        }

        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();

        // Everything below runs only on a ServerLevel, so retargeting, the countdown and these
        // sounds are driven from the server side.
        if(!(this.m_9236_() instanceof ServerLevel)) return;

        if(this.m_5448_() != null){
            //try to find nearest player quickly
            if(this.f_19797_ % 10 == 0){
                // On every tenth f_19797_ value the target is replaced by the nearest player
                // within 32 from m_45924_, so a pop chasing another mob or a farther player
                // switches to the closest one; with no player in range the current target stays.
                Player nearestPlayer = this.m_9236_().m_45924_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 32.0D, true);
                if(nearestPlayer != null && this.m_5448_() != nearestPlayer){
                    this.m_6710_(nearestPlayer);
                }
            }

            // Countdown trace: at detonateTicks 10, 20 and 30 POP_BEEP plays, at 40 POP_DETONATE
            // plays instead, past 35 m_6113_ returns 0, and at 46 explodeAndKill runs. With no
            // target this whole block is skipped and the counter keeps its value.
            if(this.m_20270_(this.m_5448_()) < 5){
                this.detonateTicks++;
                if(detonateTicks % 10 == 0 && detonateTicks != 40) this.m_5496_(ArcSoundInit.POP_BEEP.get(), 4, 1);
                else if(detonateTicks == 40) this.m_5496_(ArcSoundInit.POP_DETONATE.get(), 4 , 1);
                if (detonateTicks > detonateThreshold) {
                    explodeAndKill();
                }
            }else if(detonateTicks > 1){
                // Decrements only while above 1, so once reached the floor is 1; a counter that
                // fell from 30 to 20 resumes from 20 and explodes after 26 more close calls.
                this.detonateTicks--;
            }
        }

        // On every tenth f_19797_ value the aggro sound plays once when a target exists;
        // hasAlerted is cleared when the target is gone or fails m_7306_ against the one stored at
        // the previous check, letting the next check play it again.
        if(this.f_19797_ % 10 == 0){
            if(this.m_5448_() != null && !hasAlerted){
                this.m_5496_(ArcSoundInit.POP_AGGRO.get(), 4, this.m_6100_());
                this.hasAlerted = true;
            }else if((this.m_5448_() == null || !this.m_5448_().m_7306_(this.lastTarget))  && hasAlerted){
                this.hasAlerted = false;
            }
            // lastTarget is refreshed only on these tenth values, so the comparison above spans
            // ten f_19797_ steps.
            this.lastTarget = this.m_5448_();
        }


    }

    @Override
    public float m_6113_()
    {
        // Returns 0 once detonateTicks passes 35, covering the last stretch before the explosion
        // at 46; if the target leaves, the counter drops to 35 after one decrement and the super
        // value comes back.
        if (detonateTicks > 35) return 0;

        return super.m_6113_();
    }

    /**
     * Calls m_254849_ with power 3 and ExplosionInteraction.MOB at the current position, then
     * m_146870_; reached from m_8119_ once detonateTicks exceeds detonateThreshold.
     */
    public void explodeAndKill(){
        m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 3, Level.ExplosionInteraction.MOB);
        this.m_146870_();
    }

    @Override
    public void m_6667_(DamageSource damageSource)
    {
        super.m_6667_(damageSource);
        // If the death event was cancelled, nothing below runs.
        if (!this.f_20890_) return;

        // Power 0 with ExplosionInteraction.NONE here, unlike the power-3 MOB call in
        // explodeAndKill, before removing the entity with reason KILLED.
        m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 0f, Level.ExplosionInteraction.NONE);

        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    @Override
    protected Brain.Provider<?> m_5490_()
    {
        // Returning a SmartBrainProvider builds the brain from getSensors and the three task
        // groups below, which tickBrain then runs from m_8024_.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void m_8024_()
    {
        tickBrain(this);
    }

    @Override
    public List<ExtendedSensor<PopEntity>> getSensors()
    {
        // The living-entity sensor is limited to radius 32 and to players for whom m_7500_ and
        // m_5833_ are both false.
        return ObjectArrayList.of(
                new NearbyPlayersSensor<>(),
                new HurtBySensor<>(),
                new NearbyLivingEntitySensor<PopEntity>()
                        .setRadius(32)
                        .setPredicate((target, entity) -> target instanceof Player player && !player.m_7500_() && !player.m_5833_())
        );
    }

    @Override
    public BrainActivityGroup<PopEntity> getCoreTasks()
    {
        return BrainActivityGroup.coreTasks(
                new LookAtTarget<>(),
                new MoveToWalkTarget<>()
        );
    }

    @Override
    public BrainActivityGroup<PopEntity> getIdleTasks()
    {
        // FirstApplicableBehaviour tries to acquire an attack target first, rejecting any
        // IArcEntity (this class included), and otherwise falls back to looking at a player or a
        // random spot; alongside it, one random pick between a walk target within 25 and idling
        // for m_216339_(30, 60).
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>()
                                .attackablePredicate(living -> !(living instanceof IArcEntity)),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(25),
                        new Idle<>().runFor(entity -> entity.m_217043_().m_216339_(30, 60))
                )
        );
    }

    @Override
    public BrainActivityGroup<PopEntity> getFightTasks()
    {
        // A closeEnoughDist of 0 keeps the walk target on the attack target itself, so the pop
        // moves right up to it and the under-5 countdown in m_8119_ can start.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>(),
                new SetWalkTargetToAttackTarget<>()
                        .closeEnoughDist((pop, target) -> 0)
        );
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state)
    {
        // Off the client, one in five calls (m_188503_(5) == 0) sends an MSCMovingSound with
        // POP_ROLL to players within 100 in this dimension, carrying this entity, volume 16, the
        // m_6100_ pitch and the HOSTILE source.
        if(!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(5) == 0){
            ArcPacketHandler.getPlayChannel().send(
                    PacketDistributor.NEAR.with(() ->
                            PacketDistributor.TargetPoint.p(this.m_20185_(), this.m_20186_(), this.m_20189_(), 100, this.m_9236_().m_46472_()).get()),
                    new MSCMovingSound(ArcSoundInit.POP_ROLL.get().m_11660_(), 16, this.m_6100_(), this, SoundSource.HOSTILE));
        }
    }

    @Override
    protected @Nullable SoundEvent m_7515_() {
        return ArcSoundInit.POP_MOVE.get();
    }

    @Override
    public boolean m_217066_(LivingEntity entity) {
        return false;
    }

    @Override
    public float m_6100_()
    {
        // A random factor times 0.2 is added to 0.9, so a factor of 0.5 gives 1.0.
        return 0.9f + this.f_19796_.m_188501_() * .2f;
    }

    @Override
    protected float m_6121_() {
        return 2.0f;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ArcSoundInit.METAL_SMALL_HIT.get();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.HOSTILE;
    }
}
