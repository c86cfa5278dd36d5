// Stand-in for Minecraft 1.20.1's Entity (with Forge's IForgeEntity parts): ids, synched data, position, rotation,
// movement with block collisions, removal, damage hooks and sounds.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;
import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double EPS = 1.0E-7;
    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Level level;
    protected final RandomSource f_19796_ = RandomSource.create(); // random
    public int f_19797_; // tickCount
    protected final SynchedEntityData f_19804_; // entityData
    public boolean f_19811_; // noCulling
    public double f_19854_, f_19855_, f_19856_; // xo, yo, zo
    public double f_19790_, f_19791_, f_19792_; // xOld, yOld, zOld
    public float f_19859_, f_19860_; // yRotO, xRotO
    public boolean f_19862_, f_19863_; // horizontalCollision, verticalCollision
    public boolean noPhysics;
    public boolean hasImpulse;
    public int invulnerableTime;
    public float fallDistance;
    public float walkDist, moveDist;
    private float nextStep = 1;
    @Nullable private Vec3 stuckSpeedMultiplier;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB bb;
    private boolean onGround;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    private float maxUpStep;
    private boolean noGravity, silent, invulnerable;
    private int remainingFireTicks = -1;
    protected boolean isInsidePortal;
    @Nullable private Component customName;
    @Nullable private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        this.eyeHeight = m_6431_(Pose.STANDING, dimensions);
    }

    protected abstract void m_8097_(); // defineSynchedData

    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData

    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    public int m_19879_() { return id; } // getId

    public void setId(int id) { this.id = id; }

    public UUID m_20148_() { return uuid; } // getUUID

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public EntityType<?> m_6095_() { return type; } // getType

    public Level m_9236_() { return level; } // level

    public RandomSource m_217043_() { return f_19796_; } // getRandom

    public DamageSources m_269291_() { return level.damageSources(); } // damageSources

    // ---- position, rotation, velocity ----
    public Vec3 m_20182_() { return position; } // position

    public BlockPos m_20183_() { return blockPosition; } // blockPosition

    public double m_20185_() { return position.f_82479_; } // getX

    public double m_20186_() { return position.f_82480_; } // getY

    public double m_20189_() { return position.f_82481_; } // getZ

    public int m_146903_() { return blockPosition.m_123341_(); } // getBlockX

    public int getBlockY() { return blockPosition.m_123342_(); }

    public int m_146907_() { return blockPosition.m_123343_(); } // getBlockZ

    public float m_20192_() { return eyeHeight; } // getEyeHeight

    public double m_20188_() { return position.f_82480_ + eyeHeight; } // getEyeY

    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); } // getEyePosition

    public void setPosRaw(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public void m_6034_(double x, double y, double z) { // setPos
        setPosRaw(x, y, z);
        bb = dimensions.makeBoundingBox(x, y, z);
    }

    public final void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); } // setPos

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x;
        f_19855_ = f_19791_ = y;
        f_19856_ = f_19792_ = z;
        m_19915_(yRot, xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) { // teleportTo
        // Moves on any level, unlike Minecraft, which teleports only on a server level and also
        // moves passengers.
        moveTo(x, y, z, yRot, xRot);
    }

    public float m_146908_() { return yRot; } // getYRot

    public float m_146909_() { return xRot; } // getXRot

    public void m_146922_(float yRot) { this.yRot = yRot; } // setYRot

    public void m_146926_(float xRot) { this.xRot = xRot; } // setXRot

    protected void m_19915_(float yRot, float xRot) { // setRot
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    public void setYHeadRot(float rot) {
    }

    public Vec3 m_20184_() { return deltaMovement; } // getDeltaMovement

    public void m_20256_(Vec3 v) { deltaMovement = v; } // setDeltaMovement

    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); } // setDeltaMovement

    public void m_246865_(Vec3 v) { deltaMovement = deltaMovement.m_82549_(v); } // addDeltaMovement

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) { // lookAt
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : position;
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        m_146926_((float) Mth.m_14175_(-(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * 57.2957763671875)));
        m_146922_((float) Mth.m_14175_(Mth.m_14136_(dz, dx) * 57.2957763671875 - 90.0));
        setYHeadRot(yRot);
        f_19860_ = xRot;
        f_19859_ = yRot;
    }

    public Vec3 m_20252_(float partialTick) { // getViewVector
        float x = partialTick == 1.0F ? xRot : Mth.m_14179_(partialTick, f_19860_, xRot);
        float y = partialTick == 1.0F ? yRot : Mth.m_14179_(partialTick, f_19859_, yRot);
        return calculateViewVector(x, y);
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float p = xRot * 0.017453292F, w = -yRot * 0.017453292F;
        float cw = Mth.m_14089_(w), sw = Mth.m_14031_(w), cp = Mth.m_14089_(p), sp = Mth.m_14031_(p);
        return new Vec3(sw * cp, -sp, cw * cp);
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); } // distanceToSqr

    public double m_20280_(Entity e) { return m_20238_(e.position); } // distanceToSqr

    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); } // distanceTo

    // ---- size ----
    public AABB m_20191_() { return bb; } // getBoundingBox

    public float m_20205_() { return dimensions.width; } // getBbWidth

    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); } // getDimensions

    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; } // getStandingEyeHeight

    public void m_6210_() { // refreshDimensions
        dimensions = m_6972_(pose);
        eyeHeight = m_6431_(pose, dimensions);
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    /**
     * Pose is a plain field here, so mirror does not copy it and a change does not refresh
     * dimensions, unlike Minecraft, where pose is synched data whose change calls
     * refreshDimensions.
     */
    public void setPose(Pose pose) { this.pose = pose; }

    // ---- flags ----
    public boolean m_20096_() { return onGround; } // onGround

    public float m_274421_() { return maxUpStep; } // maxUpStep

    public void m_274367_(float step) { maxUpStep = step; } // setMaxUpStep

    public boolean m_20068_() { return noGravity; } // isNoGravity

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; } // setNoGravity

    public boolean m_20067_() { return silent; } // isSilent

    public boolean m_5833_() { return false; } // isSpectator

    public Direction getDirection() { return Direction.fromYRot(yRot); }

    public boolean m_20159_() { return false; } // isPassenger: nothing rides here

    @Nullable
    public Entity m_20202_() { return null; } // getVehicle

    public boolean m_6109_() { return !level.f_46443_; } // isControlledByLocalInstance

    public void m_217006_(double x, double y, double z) { // syncPacketPositionCodec: no entity packets in the stand-in
    }

    // ---- ticking ----
    public void m_8119_() { // tick
        m_6075_();
    }

    // The level calls this (and counts tickCount) just before tick.
    public void setOldPosAndRot() {
        f_19854_ = f_19790_ = m_20185_();
        f_19855_ = f_19791_ = m_20186_();
        f_19856_ = f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    // Host: what the game's entity packets carry to a client copy: position and old position, rotations, motion,
    // on-ground and the synched data (with the flags the game keeps there: silent, no gravity, custom name).
    public void mirror(Entity from) {
        m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        f_19854_ = from.f_19854_;
        f_19855_ = from.f_19855_;
        f_19856_ = from.f_19856_;
        f_19790_ = from.f_19790_;
        f_19791_ = from.f_19791_;
        f_19792_ = from.f_19792_;
        yRot = from.yRot;
        xRot = from.xRot;
        f_19859_ = from.f_19859_;
        f_19860_ = from.f_19860_;
        deltaMovement = from.deltaMovement;
        onGround = from.onGround;
        f_19804_.assignValues(from.f_19804_);
        silent = from.silent;
        noGravity = from.noGravity;
        customName = from.customName;
    }

    /**
     * Only lava and fire run here, unlike Minecraft's baseTick, which also updates fluid state,
     * portals and freezing.
     */
    public void m_6075_() { // baseTick
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (m_20077_()) {
            // Minecraft skips both the fire and the lava damage for fire-immune entities; here
            // both calls run regardless.
            m_20254_(15);
            m_6469_(m_269291_().source(DamageTypes.LAVA, null, null), 4.0F);
        }
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                // Minecraft also skips this damage while the entity is in lava.
                if (remainingFireTicks % 20 == 0) m_6469_(m_269291_().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
        isInsidePortal = false;
    }

    // ---- movement ----
    public void m_6478_(MoverType type, Vec3 mov) { // move
        if (stuckSpeedMultiplier != null) {
            mov = mov.m_82542_(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = null;
            deltaMovement = Vec3.f_82478_;
        }
        if (noPhysics) {
            m_6034_(m_20185_() + mov.f_82479_, m_20186_() + mov.f_82480_, m_20189_() + mov.f_82481_);
            return;
        }
        Vec3 r = collide(mov);
        m_6034_(m_20185_() + r.f_82479_, m_20186_() + r.f_82480_, m_20189_() + r.f_82481_);
        boolean bx = Math.abs(mov.f_82479_ - r.f_82479_) > 1.0E-5, bz = Math.abs(mov.f_82481_ - r.f_82481_) > 1.0E-5;
        f_19862_ = bx || bz;
        f_19863_ = mov.f_82480_ != r.f_82480_;
        onGround = f_19863_ && mov.f_82480_ < 0;
        BlockPos on = new BlockPos(m_146903_(), Mth.m_14107_(m_20186_() - 0.2), m_146907_());
        BlockState state = level.m_8055_(on);
        m_7840_(r.f_82480_, onGround, state, on);
        if (isRemoved()) return;
        if (f_19862_ || f_19863_) m_20334_(bx ? 0 : deltaMovement.f_82479_, f_19863_ ? 0 : deltaMovement.f_82480_, bz ? 0 : deltaMovement.f_82481_);
        if (onGround && type == MoverType.SELF) {
            double d = Math.sqrt(r.f_82479_ * r.f_82479_ + r.f_82481_ * r.f_82481_) * 0.6;
            walkDist += d;
            moveDist += d;
            if (moveDist > nextStep && !state.isAir()) {
                nextStep = (int) moveDist + 1;
                m_7355_(on, state);
            }
        }
        m_20101_();
    }

    // Block collision boxes and solid entities near the move, then per-axis clipping (y first), with step-up.
    private Vec3 collide(Vec3 mov) {
        // Gathers no world border shape, unlike Minecraft, where the border also stops movement.
        AABB sweep = bb.m_82363_(mov.f_82479_, mov.f_82480_, mov.f_82481_).m_82363_(0, maxUpStep, 0);
        List<AABB> boxes = new ArrayList<>();
        for (int x = Mth.m_14107_(sweep.f_82288_ - EPS); x <= Mth.m_14107_(sweep.f_82291_ + EPS); x++)
            for (int y = Mth.m_14107_(sweep.f_82289_ - EPS) - 1; y <= Mth.m_14107_(sweep.f_82292_ + EPS); y++)
                for (int z = Mth.m_14107_(sweep.f_82290_ - EPS); z <= Mth.m_14107_(sweep.f_82293_ + EPS); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    for (AABB a : level.m_8055_(p).m_60812_(level, p).toAabbs()) boxes.add(a.m_82338_(p));
                }
        for (Entity e : level.m_45933_(this, sweep.m_82400_(EPS))) if (e.m_5829_() && !e.m_7306_(this)) boxes.add(e.m_20191_());
        Vec3 r = sweep(bb, mov, boxes);
        boolean ground = onGround || mov.f_82480_ != r.f_82480_ && mov.f_82480_ < 0;
        if (maxUpStep > 0 && ground && (mov.f_82479_ != r.f_82479_ || mov.f_82481_ != r.f_82481_)) {
            Vec3 up = sweep(bb, new Vec3(mov.f_82479_, maxUpStep, mov.f_82481_), boxes);
            double down = clip(boxes, shift(bb, up.f_82479_, up.f_82480_, up.f_82481_), 1, mov.f_82480_ - up.f_82480_);
            if (up.m_165924_() > r.m_165924_()) return new Vec3(up.f_82479_, up.f_82480_ + down, up.f_82481_);
        }
        return r;
    }

    private static Vec3 sweep(AABB bb, Vec3 mov, List<AABB> boxes) {
        double y = clip(boxes, bb, 1, mov.f_82480_);
        bb = shift(bb, 0, y, 0);
        boolean zFirst = Math.abs(mov.f_82479_) < Math.abs(mov.f_82481_);
        double z = zFirst ? clip(boxes, bb, 2, mov.f_82481_) : 0;
        if (zFirst) bb = shift(bb, 0, 0, z);
        double x = clip(boxes, bb, 0, mov.f_82479_);
        if (!zFirst) z = clip(boxes, shift(bb, x, 0, 0), 2, mov.f_82481_);
        return new Vec3(x, y, z);
    }

    private static AABB shift(AABB b, double x, double y, double z) {
        return new AABB(b.f_82288_ + x, b.f_82289_ + y, b.f_82290_ + z, b.f_82291_ + x, b.f_82292_ + y, b.f_82293_ + z);
    }

    static double lo(AABB b, int axis) { return axis == 0 ? b.f_82288_ : axis == 1 ? b.f_82289_ : b.f_82290_; }

    static double hi(AABB b, int axis) { return axis == 0 ? b.f_82291_ : axis == 1 ? b.f_82292_ : b.f_82293_; }

    // How far bb may move by d along axis before touching one of the boxes.
    private static double clip(List<AABB> boxes, AABB bb, int axis, double d) {
        for (AABB b : boxes) {
            if (Math.abs(d) < EPS) return 0;
            boolean overlaps = true;
            for (int o = 0; o < 3; o++)
                if (o != axis && (hi(b, o) <= lo(bb, o) + EPS || lo(b, o) >= hi(bb, o) - EPS)) overlaps = false;
            if (!overlaps) continue;
            if (d > 0 && lo(b, axis) >= hi(bb, axis) - EPS) d = Math.min(d, lo(b, axis) - hi(bb, axis));
            else if (d < 0 && hi(b, axis) <= lo(bb, axis) + EPS) d = Math.max(d, hi(b, axis) - lo(bb, axis));
        }
        return d;
    }

    public void m_19920_(float speed, Vec3 input) { // moveRelative
        double len = input.m_82556_();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        float s = Mth.m_14031_(yRot * 0.017453292F), c = Mth.m_14089_(yRot * 0.017453292F);
        m_246865_(new Vec3(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s));
    }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) { // checkFallDamage
        if (onGround) {
            // Goes straight to causeFallDamage with multiplier 1, skipping Minecraft's call to the
            // landed block's fallOn, so that block cannot scale or cancel the damage.
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, m_269291_().fall());
            fallDistance = 0;
        } else if (y < 0) {
            fallDistance -= (float) y;
        }
    }

    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    protected void m_7355_(BlockPos pos, BlockState state) { // playStepSound
        // Uses the stepped-on block's sound with no further checks, unlike Minecraft, which skips
        // liquids and prefers a step-sound block just above.
        m_5496_(state.m_60827_().m_56776_(), state.m_60827_().getVolume() * 0.15F, state.m_60827_().getPitch());
    }

    public void m_20101_() { // checkInsideBlocks
        for (int x = Mth.m_14107_(bb.f_82288_ + EPS); x <= Mth.m_14107_(bb.f_82291_ - EPS); x++)
            for (int y = Mth.m_14107_(bb.f_82289_ + EPS); y <= Mth.m_14107_(bb.f_82292_ - EPS); y++)
                for (int z = Mth.m_14107_(bb.f_82290_ + EPS); z <= Mth.m_14107_(bb.f_82293_ - EPS); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    level.m_8055_(p).m_60682_(level, p, this);
                    if (isRemoved()) return;
                }
    }

    /**
     * Both isInWater and isInLava rest on this, so they see only the block holding the feet,
     * unlike Minecraft, which tests fluid across the whole bounding box.
     */
    private Fluid fluidAtFeet() {
        return level.m_6425_(blockPosition).m_76152_();
    }

    public boolean m_20069_() { return fluidAtFeet() == Fluids.f_76193_; } // isInWater

    public boolean m_20077_() { return fluidAtFeet() == Fluids.LAVA; } // isInLava

    public void m_7601_(BlockState state, Vec3 motionMultiplier) { // makeStuckInBlock: scales the next move
        fallDistance = 0;
        stuckSpeedMultiplier = motionMultiplier;
    }

    public void m_20254_(int seconds) { // setSecondsOnFire
        // Skips the fire protection reduction Minecraft applies to living entities.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean fireImmune() { return type.fireImmune(); }

    public void m_20221_(BlockPos portalPos) { // handleInsidePortal: no other dimensions here, so it is only noted
        isInsidePortal = true;
    }

    // ---- interaction ----
    public void m_7334_(Entity other) { // push
        if (other.noPhysics || noPhysics) return;
        double dx = other.m_20185_() - m_20185_(), dz = other.m_20189_() - m_20189_();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        double f = Math.min(1.0, 1.0 / d) * 0.05 / d;
        if (m_6094_()) push(-dx * f, 0, -dz * f);
        if (other.m_6094_()) other.push(dx * f, 0, dz * f);
    }

    public void push(double x, double y, double z) {
        m_246865_(new Vec3(x, y, z));
        hasImpulse = true;
    }

    public boolean m_6094_() { return false; } // isPushable

    public boolean m_6087_() { return false; } // isPickable

    public boolean m_5829_() { return false; } // canBeCollidedWith

    public boolean m_271807_() { return isAlive() && m_6087_(); } // canBeHitByProjectile

    public boolean m_7313_(Entity attacker) { return false; } // skipAttackInteraction

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; } // interact

    public void m_6123_(Player player) { // playerTouch
    }

    public boolean m_6783_(double distanceSqr) { // shouldRenderAtSqrDistance
        double size = (bb.f_82291_ - bb.f_82288_ + bb.f_82292_ - bb.f_82289_ + bb.f_82293_ - bb.f_82290_) / 3.0 * 64.0;
        return distanceSqr < size * size;
    }

    @Nullable
    public ItemStack m_142340_() { return null; } // getPickResult

    public boolean m_7306_(Entity e) { return this == e; } // is

    // ---- damage and removal ----
    public boolean m_6673_(DamageSource source) { // isInvulnerableTo
        // Tests the single types GENERIC_KILL and ON_FIRE, unlike Minecraft, which uses damage
        // type tags, so lava and other fire types do not count as fire here; Minecraft's
        // fall-immunity and creative-player cases are not checked either.
        return isRemoved() || invulnerable && !source.is(DamageTypes.GENERIC_KILL) || source.is(DamageTypes.ON_FIRE) && fireImmune();
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return false;
    }

    public void m_8038_(ServerLevel level, LightningBolt bolt) { // thunderHit
        remainingFireTicks++;
        if (remainingFireTicks == 0) m_20254_(8);
        m_6469_(m_269291_().lightningBolt(), 5.0F);
    }

    public void m_142687_(RemovalReason reason) { // remove
        // Only records the first reason; Minecraft also ejects passengers, stops riding and tells
        // the level's entity callback.
        if (removalReason == null) removalReason = reason;
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); } // discard

    /**
     * Minecraft's kill also emits the ENTITY_DIE game event; this one only removes.
     */
    public void m_6074_() { m_142687_(RemovalReason.KILLED); } // kill

    public boolean m_213877_() { return removalReason != null; } // isRemoved

    public final boolean isRemoved() { return m_213877_(); }

    @Nullable
    public RemovalReason getRemovalReason() { return removalReason; }

    public boolean isAlive() { return !isRemoved(); }

    // ---- names, messages, sounds, events ----
    public Component m_7755_() { return customName != null ? customName : type.m_20676_(); } // getName

    /**
     * Returns the bare name, without the team formatting and hover text Minecraft adds.
     */
    public Component m_5446_() { return m_7755_(); } // getDisplayName

    public boolean m_8077_() { return customName != null; } // hasCustomName

    public void m_213846_(Component message) { // sendSystemMessage: only players read messages
    }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; } // getSoundSource

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (!silent) level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    public void m_216990_(SoundEvent sound) { m_5496_(sound, 1.0F, 1.0F); } // playSound

    public void m_146852_(GameEvent event, @Nullable Entity source) { // gameEvent
        level.m_214171_(event, position, GameEvent.Context.m_223717_(source));
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_5654_() { // getAddEntityPacket: the client mirrors server entities, no packet
        return null;
    }

    // lerpTo: the client-side position update (the stand-in's client copies take positions by mirror), so it just moves.
    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) {
        m_6034_(x, y, z);
        m_19915_(yRot, xRot);
    }

    // ---- Forge IForgeEntity ----
    public boolean isMultipartEntity() { return false; }

    @Nullable
    public PartEntity<?>[] getParts() { return null; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + m_7755_().getString() + ", id " + id + ", " + position + "]";
    }

    public enum RemovalReason {
        /**
         * Minecraft also has UNLOADED_TO_CHUNK and UNLOADED_WITH_PLAYER, and each of its values
         * carries destroy and save flags.
         */
        KILLED, DISCARDED, CHANGED_DIMENSION
    }
}
