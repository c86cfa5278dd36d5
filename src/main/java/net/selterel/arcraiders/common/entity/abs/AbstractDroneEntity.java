/*
 * Models a four-rotor flying mob as one entity with five part entities: rotors with ids 0 to 3 and
 * a body with id 4. Each rotor's health is a synced float that is saved to and loaded from the
 * compound. Damage that reaches a rotor part lowers only that rotor, and the full amount still
 * goes to the mob itself. Each m_8107_ tick stores the parts' positions and places them around the
 * mob, tilted by its local horizontal speed. It then runs crashStep, which turns destroyed rotors
 * into sinking, drift and wall-contact damage, and finally copies the stored positions back into
 * each part.
 */
package net.selterel.arcraiders.common.entity.abs;

import javax.annotation.Nullable;

import net.selterel.arcraiders.util.MathUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

import org.joml.Vector3f;

public abstract class AbstractDroneEntity extends PathfinderMob {

    /**
     * Synced rotor health, one accessor per rotor id from 0 (front left) to 3 (back right).
     * getRotorHealth and setRotorHealth map ids onto these four.
     */
    protected static final EntityDataAccessor<Float> FL_ROTOR_HEALTH = SynchedEntityData.m_135353_(AbstractDroneEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> FR_ROTOR_HEALTH = SynchedEntityData.m_135353_(AbstractDroneEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> BL_ROTOR_HEALTH = SynchedEntityData.m_135353_(AbstractDroneEntity.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> BR_ROTOR_HEALTH = SynchedEntityData.m_135353_(AbstractDroneEntity.class, EntityDataSerializers.f_135029_);
    public final float maxRotorHealth;

    /**
     * The five parts in id order, rotors 0 to 3 then body 4. getParts returns this same array, and
     * storePositions and setOldPositions index it in step with their Vec3 arrays.
     */
    private final AbstractDronePart[] parts;
    private final AbstractDronePart body;
    protected final AbstractDronePart frontRotorL;
    protected final AbstractDronePart frontRotorR;
    protected final AbstractDronePart backRotorL;
    protected final AbstractDronePart backRotorR;

    /**
     * Each rotor's two size floats come from its matching X/Y pair and the body's from mX/mY. The
     * ids given here are how hurt and isDead tell a rotor apart, so the body must keep id 4 to
     * stay clear of rotor health.
     */
    public AbstractDroneEntity(EntityType<? extends AbstractDroneEntity> pEntityType, Level pLevel, float flX, float flY, float frX, float frY, float blX,
            float blY, float brX, float brY, float mX, float mY, float maxRHealth) {
        super(pEntityType, pLevel);
        this.frontRotorL = new AbstractDronePart(this, flX, flY, 0);
        this.frontRotorR = new AbstractDronePart(this, frX, frY, 1);
        this.backRotorL = new AbstractDronePart(this, blX, blY, 2);
        this.backRotorR = new AbstractDronePart(this, brX, brY, 3);
        this.body = new AbstractDronePart(this, mX, mY, 4);
        this.parts = new AbstractDronePart[] { frontRotorL, frontRotorR, backRotorL, backRotorR, body };
        this.maxRotorHealth = maxRHealth;
        this.f_19811_ = true;
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.f_19804_.m_135381_(FL_ROTOR_HEALTH, this.maxRotorHealth);
        this.f_19804_.m_135381_(FR_ROTOR_HEALTH, this.maxRotorHealth);
        this.f_19804_.m_135381_(BL_ROTOR_HEALTH, this.maxRotorHealth);
        this.f_19804_.m_135381_(BR_ROTOR_HEALTH, this.maxRotorHealth);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FL_ROTOR_HEALTH, this.maxRotorHealth);
        this.f_19804_.m_135372_(FR_ROTOR_HEALTH, this.maxRotorHealth);
        this.f_19804_.m_135372_(BL_ROTOR_HEALTH, this.maxRotorHealth);
        this.f_19804_.m_135372_(BR_ROTOR_HEALTH, this.maxRotorHealth);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Each rotor's current health is kept under its own key, so a partly destroyed drone
        // reloads in the same state.
        pCompound.m_128350_("FrontRotorL", this.f_19804_.m_135370_(FL_ROTOR_HEALTH));
        pCompound.m_128350_("FrontRotorR", this.f_19804_.m_135370_(FR_ROTOR_HEALTH));
        pCompound.m_128350_("BackRotorL", this.f_19804_.m_135370_(BL_ROTOR_HEALTH));
        pCompound.m_128350_("BackRotorR", this.f_19804_.m_135370_(BR_ROTOR_HEALTH));
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A missing key restores that rotor to maxRotorHealth rather than zero, so a compound with
        // no rotor entries loads as an undamaged drone.
        if (pCompound.m_128441_("FrontRotorL")) this.f_19804_.m_135381_(FL_ROTOR_HEALTH, pCompound.m_128457_("FrontRotorL"));
        else this.f_19804_.m_135381_(FL_ROTOR_HEALTH, this.maxRotorHealth);
        if (pCompound.m_128441_("FrontRotorR")) this.f_19804_.m_135381_(FR_ROTOR_HEALTH, pCompound.m_128457_("FrontRotorR"));
        else this.f_19804_.m_135381_(FR_ROTOR_HEALTH, this.maxRotorHealth);
        if (pCompound.m_128441_("BackRotorL")) this.f_19804_.m_135381_(BL_ROTOR_HEALTH, pCompound.m_128457_("BackRotorL"));
        else this.f_19804_.m_135381_(BL_ROTOR_HEALTH, this.maxRotorHealth);
        if (pCompound.m_128441_("BackRotorR")) this.f_19804_.m_135381_(BR_ROTOR_HEALTH, pCompound.m_128457_("BackRotorR"));
        else this.f_19804_.m_135381_(BR_ROTOR_HEALTH, this.maxRotorHealth);
    }

    @Override
    public void m_6667_(DamageSource pCause) {
        super.m_6667_(pCause);
        // Carries on only when f_20890_ is set after the superclass call. The drone then triggers
        // an explosion at its own coordinates with a 0.0f power argument and interaction NONE, and
        // removes itself with reason KILLED.
        if (!this.f_20890_) return;
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0f, Level.ExplosionInteraction.NONE);
        this.m_142687_(Entity.RemovalReason.KILLED);
    }

    /**
     * Limit that positionRotors clamps its pitch and roll values to, giving a range of -90 to 90.
     */
    public float maxRotationAmount() {
        return 90.0f;
    }

    /**
     * Velocity that crashStep adds for each destroyed rotor along both the local forward and
     * lateral axes.
     */
    public float rotorPull() {
        return 0.01F;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Positions are captured before the rotors are moved, so that setOldPositions can write
        // the pre-move coordinates back afterwards.
        final Vec3[] oldParts = this.storePositions();
        // Offsets are relative to the mob's position. The body sits at the origin, and the rotors
        // sit 0.2 up and 0.6 out on each horizontal axis: front left (0.6, 0.6), front right
        // (-0.6, 0.6), back left (0.6, -0.6), back right (-0.6, -0.6).
        if (!this.m_21525_()) {
            this.positionRotors(0.0f, 0.0f, 0.0f, 0.6f, 0.2f, 0.6f, -0.6f, 0.2f, 0.6f, 0.6f, 0.2f, -0.6f, -0.6f, 0.2f, -0.6f);
        }
        this.m_20252_(1.0f);
        this.crashStep();
        this.setOldPositions(oldParts);
    }

    /**
     * Sinking grows with the number of destroyed rotors. One dead rotor adds -0.04 vertical
     * velocity per tick, two add -0.06 and three add -0.08, while four call m_6074_.
     */
    protected void crashStep() {
        final int destroyedRotors = this.destroyedRotorCount();
        final float fl = this.getRotorHealth(0);
        final float fr = this.getRotorHealth(1);
        final float bl = this.getRotorHealth(2);
        final float br = this.getRotorHealth(3);
        if (destroyedRotors == 1) this.m_246865_(new Vec3(0, -0.04, 0));
        // Only the one-rotor case is a separate if, and the other cases form one chain, so at most
        // one branch runs for any count.
        if (destroyedRotors == 2) this.m_246865_(new Vec3(0, -0.06, 0));
        else if (destroyedRotors == 3) this.m_246865_(new Vec3(0, -0.08, 0));
        else if (destroyedRotors == 4) this.m_6074_();
        // Each dead rotor pulls the drone toward its own corner. For example, a dead front-left
        // rotor adds +0.01 forward and +0.01 lateral. Front-left and back-right both dead add
        // (0.01, 0.01) and (-0.01, -0.01), so they cancel out.
        if (fl <= 0) this.addLocalVelocity(rotorPull(), rotorPull(), 0);
        if (fr <= 0) this.addLocalVelocity(rotorPull(), -rotorPull(), 0);
        if (bl <= 0) this.addLocalVelocity(-rotorPull(), rotorPull(), 0);
        if (br <= 0) this.addLocalVelocity(-rotorPull(), -rotorPull(), 0);

        // With two or more rotors gone, f_19862_ or f_19863_ costs a tenth of m_21233_ every tick,
        // so 20 gives 2 per tick. The damage goes through m_6469_, so it lands on the body and
        // leaves rotor health alone.
        if (destroyedRotors >= 2 && (this.f_19862_ || this.f_19863_)) {
            this.m_6469_(this.m_269291_().m_269515_(), this.m_21233_() / 10f);
        }
    }

    /**
     * Projects world velocity onto the yaw-based forward and sideways axes and ignores vertical
     * velocity. At yaw 0, forward is +Z and lateral is +X, so velocity (0.1, 0, 0.3) gives (0.3,
     * 0.1).
     */
    public Vec2 localHorizontalVelocity() {
        final Vec3 velocity = this.m_20184_();
        final float yaw = (float) Math.toRadians(this.m_146908_());
        final Vec3 forward = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
        final Vec3 lateral = new Vec3(Math.cos(yaw), 0, Math.sin(yaw));
        final double forwardSpeed = forward.m_82526_(velocity);
        final double lateralSpeed = lateral.m_82526_(velocity);
        return new Vec2((float) forwardSpeed, (float) lateralSpeed);
    }

    /**
     * Forward is built from yaw and pitch and lateral from yaw alone, and vertical is their cross
     * product. The weighted sum of the three is then added to velocity. At yaw 0 and pitch 0,
     * forward (0,0,1) crossed with lateral (1,0,0) gives (0,1,0).
     */
    public void addLocalVelocity(double forwardMotion, double lateralMotion, double verticalMotion) {
        final float yaw = (float) Math.toRadians(this.m_146908_());
        final float pitch = (float) Math.toRadians(this.m_146909_());
        final Vec3 forward = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)).m_82541_();
        final Vec3 lateral = new Vec3(Math.cos(yaw), 0, Math.sin(yaw)).m_82541_();
        final Vec3 vertical = forward.m_82537_(lateral).m_82541_();
        final Vec3 added = forward.m_82490_(forwardMotion).m_82549_(lateral.m_82490_(lateralMotion).m_82549_(vertical.m_82490_(verticalMotion)));
        this.m_246865_(added);
    }

    public void positionRotors(float bX, float bY, float bZ, float flX, float flY, float flZ, float frX, float frY, float frZ, float blX, float blY, float blZ,
            float brX, float brY, float brZ) {
        this.setPartPosition(this.body, bX, bY, bZ);
        // Tilt is local speed times 50, clamped to plus or minus maxRotationAmount. Forward speed
        // 0.5 gives a pitch of 25, while 3.0 gives 150 and is clamped to 90. The lateral component
        // drives roll in the same way.
        final float pitch = Mth.m_14036_(this.localHorizontalVelocity().f_82470_ * 50f, -this.maxRotationAmount(), this.maxRotationAmount());
        final float roll = Mth.m_14036_(this.localHorizontalVelocity().f_82471_ * 50f, -this.maxRotationAmount(), this.maxRotationAmount());
        // Each rotor offset is rotated by MathUtils.transformPos with f_20883_, the negated pitch
        // and the roll. The body offset is never rotated.
        final Vector3f flRotor = MathUtils.transformPos(new Vector3f(flX, flY, flZ), this.f_20883_, -pitch, roll);
        this.setPartPosition(this.frontRotorL, flRotor.x, flRotor.y, flRotor.z);
        final Vector3f frRotor = MathUtils.transformPos(new Vector3f(frX, frY, frZ), this.f_20883_, -pitch, roll);
        this.setPartPosition(this.frontRotorR, frRotor.x, frRotor.y, frRotor.z);
        final Vector3f blRotor = MathUtils.transformPos(new Vector3f(blX, blY, blZ), this.f_20883_, -pitch, roll);
        this.setPartPosition(this.backRotorL, blRotor.x, blRotor.y, blRotor.z);
        final Vector3f brRotor = MathUtils.transformPos(new Vector3f(brX, brY, brZ), this.f_20883_, -pitch, roll);
        this.setPartPosition(this.backRotorR, brRotor.x, brRotor.y, brRotor.z);
    }

    @Override
    protected float m_6431_(final Pose pPose, final EntityDimensions pDimensions) {
        return pDimensions.f_20378_ * 0.4F;
    }

    /**
     * Each part is collided before its position is read, and positions[j] always belongs to
     * parts[j].
     */
    protected Vec3[] storePositions() {
        final Vec3[] positions = new Vec3[this.parts.length];
        for (int j = 0; j < this.parts.length; ++j) {
            this.parts[j].collideWithNearbyEntities();
            positions[j] = new Vec3(this.parts[j].m_20185_(), this.parts[j].m_20186_(), this.parts[j].m_20189_());
        }
        return positions;
    }

    /**
     * Writes each stored position into two coordinate triples of the part. The array must come
     * from storePositions on this same parts array, or the indices will not line up.
     */
    protected void setOldPositions(final Vec3[] positions) {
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
     * Offsets are added to the mob's current coordinates, so a part lands in the right place only
     * when this runs after the mob has moved.
     */
    protected void setPartPosition(final AbstractDronePart part, final double offsetX, final double offsetY, final double offsetZ) {
        part.m_6034_(this.m_20185_() + offsetX, this.m_20186_() + offsetY, this.m_20189_() + offsetZ);
    }

    @Override
    public boolean m_6469_(final DamageSource pSource, final float pAmount) {
        // All damage aimed at the mob itself goes through the body part, id 4, so it never changes
        // rotor health.
        return this.hurt(this.body, pSource, pAmount);
    }

    public boolean hurt(final AbstractDronePart pPart, final DamageSource pSource, final float pDamage) {
        final int id = pPart.id();
        // Refuses damage for a rotor already at zero and for any source that m_6673_ accepts. The
        // body part is never dead, so it only runs the m_6673_ check.
        if (pPart.isDead() || this.m_6673_(pSource)) return false;
        // Rotor ids 0 to 3 take the damage off their own health, which setRotorHealth floors at 0.
        // The full amount still reaches the superclass, and true is returned whatever that call
        // yields.
        if (id < 4) this.setRotorHealth(id, this.getRotorHealth(id) - pDamage);
        super.m_6469_(pSource, pDamage);
        return true;
    }

    @Override
    public boolean isMultipartEntity() {
        return true;
    }

    @Override
    @Nullable
    public PartEntity<?>[] getParts() {
        return this.parts;
    }

    @Override
    public void m_6138_() {
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    public AbstractDronePart getPart(int id) {
        // Out-of-range ids are clamped, so -1 returns the front-left rotor and 9 returns the body.
        id = Mth.m_14045_(id, 0, this.parts.length - 1);
        return this.parts[id];
    }

    public float totalRotorHealth() {
        return this.getRotorHealth(0) + this.getRotorHealth(1) + this.getRotorHealth(2) + this.getRotorHealth(3);
    }

    /**
     * Counts rotors at or below zero health. crashStep uses this count to choose its sinking speed
     * and whether the drone dies.
     */
    public int destroyedRotorCount() {
        int count = 0;
        for (int i = 0; i < 4; i++) {
            if (this.getRotorHealth(i) <= 0) count++;
        }
        return count;
    }

    public float getRotorHealth(int id) {
        // The id is clamped to 0 to 3 first, so id 4 reads back-right health. hurt and isDead
        // check id < 4 before calling this.
        id = Mth.m_14045_(id, 0, 3);
        if (id == 0) return this.f_19804_.m_135370_(FL_ROTOR_HEALTH);
        if (id == 1) return this.f_19804_.m_135370_(FR_ROTOR_HEALTH);
        if (id == 2) return this.f_19804_.m_135370_(BL_ROTOR_HEALTH);
        if (id == 3) return this.f_19804_.m_135370_(BR_ROTOR_HEALTH);
        return 0f;
    }

    public void setRotorHealth(int id, float amount) {
        id = Mth.m_14045_(id, 0, 3);
        // Health is floored at 0, so a rotor hit for more than it has ends at exactly 0 and counts
        // as destroyed.
        amount = Math.max(amount, 0.0f);
        if (id == 0) this.f_19804_.m_135381_(FL_ROTOR_HEALTH, amount);
        if (id == 1) this.f_19804_.m_135381_(FR_ROTOR_HEALTH, amount);
        if (id == 2) this.f_19804_.m_135381_(BL_ROTOR_HEALTH, amount);
        if (id == 3) this.f_19804_.m_135381_(BR_ROTOR_HEALTH, amount);
    }

    @Override
    public void m_7023_(final Vec3 pTravelVector) {
        // Movement applies only when m_6109_ is true. The three branches differ in acceleration
        // and per-tick damping: 0.8, 0.5, and 0.91 with m_6113_ as acceleration. In the last
        // branch a speed of 1.0 drops to 0.91 after one tick. This method adds no downward term of
        // its own.
        if (this.m_6109_()) {
            if (this.m_20069_()) {
                this.m_19920_(0.02f, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.800000011920929));
            }
            else if (this.m_20077_()) {
                this.m_19920_(0.02f, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.5));
            }
            else {
                this.m_19920_(this.m_6113_(), pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.9100000262260437));
            }
        }
        this.m_267651_(false);
    }

    @Override
    protected void m_7840_(final double pY, final boolean pOnGround, final BlockState pState, final BlockPos pPos) {
    }

    @Override
    public boolean m_6147_() {
        return false;
    }

}
