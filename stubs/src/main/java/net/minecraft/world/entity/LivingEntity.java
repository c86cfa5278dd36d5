// Stand-in for Minecraft 1.20.1's LivingEntity: health, attributes, effects, hurt/die, brain, and walking/falling travel.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    protected Brain<?> brain;
    private float health;
    protected boolean f_20890_; // dead
    public int deathTime, hurtTime, hurtDuration;
    protected float lastHurt;
    public float f_20883_, yBodyRotO; // yBodyRot
    public float f_20885_, yHeadRotO; // yHeadRot
    public float xxa, yya, zza;
    protected boolean jumping;
    private int noJumpDelay;
    private float speed;
    public int swingTime;
    public boolean swinging;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usingHand = InteractionHand.MAIN_HAND;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player lastHurtByPlayer;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = m_21233_();
        m_274367_(0.6F);
        this.brain = ((Brain.Provider<LivingEntity>) m_5490_()).makeBrain();
        this.f_20885_ = this.f_20883_ = m_146908_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }

    @Override
    protected void m_8097_() {
    }

    protected Brain.Provider<?> m_5490_() { // brainProvider
        return new Brain.Provider<>();
    }

    public Brain<?> m_6274_() { // getBrain
        return brain;
    }

    // ---- attributes and health ----
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.getInstance(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return attributes.getValue(attribute);
    }

    public float m_21223_() { return health; } // getHealth

    public void setHealth(float health) { this.health = Mth.m_14036_(health, 0.0F, m_21233_()); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); } // getMaxHealth

    public boolean isDeadOrDying() { return health <= 0.0F; }

    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    public float m_6113_() { return speed; } // getSpeed

    public void m_7910_(float speed) { this.speed = speed; } // setSpeed

    public void m_21570_(float v) { xxa = v; } // setXxa

    public void m_21567_(float v) { yya = v; } // setYya

    public void m_21564_(float v) { zza = v; } // setZza

    public void setJumping(boolean jumping) { this.jumping = jumping; }

    @Override
    public void setYHeadRot(float rot) { f_20885_ = rot; }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return ItemStack.f_41583_; } // mobs carry nothing here

    // ---- using items (eating) ----
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.m_41720_().getUseDuration(stack);
        usingHand = hand;
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }

    public void stopUsingItem() { useItem = ItemStack.f_41583_; }

    private void updateUsingItem() {
        if (!isUsingItem()) return;
        if (m_21120_(usingHand) != useItem) stopUsingItem();
        else if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
            ItemStack stack = useItem;
            stopUsingItem();
            stack.m_41720_().finishUsingItem(stack, m_9236_(), this);
        }
    }

    /**
     * Unlike Minecraft, eating plays no sound and applies none of the food's effects; an edible
     * stack only loses one item.
     */
    public ItemStack eat(Level level, ItemStack stack) {
        if (stack.m_41720_().isEdible()) stack.m_41774_(1);
        return stack;
    }

    public void m_6674_(InteractionHand hand) { // swing
        if (!swinging || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    public int m_213860_() { return 0; } // getExperienceReward

    @Nullable
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    // ---- effects ----
    public boolean m_7292_(MobEffectInstance effect) { // addEffect
        // Unlike Minecraft, there is no canBeAffected check: any living entity accepts any effect.
        if (isDeadOrDying()) return false;
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) {
            activeEffects.put(effect.getEffect(), new MobEffectInstance(effect));
            effect.getEffect().addAttributeModifiers(this, effect.getAmplifier());
            return true;
        }
        if (!old.update(effect)) return false;
        effect.getEffect().addAttributeModifiers(this, old.getAmplifier());
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); } // hasEffect

    @Nullable
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }

    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance i = activeEffects.remove(effect);
        if (i != null) effect.removeAttributeModifiers(this);
        return i != null;
    }

    public void removeAllEffects() {
        for (MobEffect e : activeEffects.keySet().toArray(new MobEffect[0])) removeEffect(e);
    }

    protected void tickEffects() {
        for (MobEffectInstance i : activeEffects.values().toArray(new MobEffectInstance[0]))
            if (!i.tick(this)) removeEffect(i.getEffect());
    }

    // ---- ticking ----
    @Override
    public void mirror(Entity from) { // host: head and body yaw, health (synched data) and the hurt animation too
        super.mirror(from);
        LivingEntity living = (LivingEntity) from;
        f_20883_ = living.f_20883_;
        yBodyRotO = living.yBodyRotO;
        f_20885_ = living.f_20885_;
        yHeadRotO = living.yHeadRotO;
        health = living.health;
        hurtTime = living.hurtTime;
    }

    @Override
    public void m_6075_() { // baseTick
        yBodyRotO = f_20883_;
        yHeadRotO = f_20885_;
        super.m_6075_();
        // Unlike Minecraft, no air supply, drowning or suffocation in walls is handled in this
        // base tick.
        if (hurtTime > 0) hurtTime--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying() && !isRemoved()) tickDeath();
        if (!m_9236_().f_46443_) tickEffects();
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        // Minecraft forgets the attacking player 100 ticks after the last hit; this stub keeps it
        // until that player dies.
        if (lastHurtByPlayer != null && !lastHurtByPlayer.isAlive()) lastHurtByPlayer = null;
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !m_9236_().f_46443_) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (isRemoved()) return;
        double ox = m_20185_(), oz = m_20189_();
        updateUsingItem();
        m_8107_();
        if (swinging && ++swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        // body turns with the movement, and otherwise follows the head within 75 degrees
        double dx = m_20185_() - ox, dz = m_20189_() - oz;
        if (dx * dx + dz * dz > 2.5E-7) f_20883_ = m_146908_();
        else f_20883_ = f_20885_ - Mth.m_14036_((float) Mth.m_14175_(f_20885_ - f_20883_), -75.0F, 75.0F);
    }

    protected boolean isImmobile() { return isDeadOrDying(); }

    public void m_8107_() { // aiStep
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 v = m_20184_();
        m_20334_(Math.abs(v.f_82479_) < 0.003 ? 0 : v.f_82479_, Math.abs(v.f_82480_) < 0.003 ? 0 : v.f_82480_, Math.abs(v.f_82481_) < 0.003 ? 0 : v.f_82481_);
        if (isImmobile()) {
            jumping = false;
            xxa = zza = 0;
        } else if (m_6109_()) {
            serverAiStep();
        }
        if (jumping && m_20096_() && noJumpDelay == 0) {
            jumpFromGround();
            noJumpDelay = 10;
        } else if (!jumping) {
            noJumpDelay = 0;
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        m_7023_(new Vec3(xxa, yya, zza));
        m_6138_();
    }

    protected void serverAiStep() {
    }

    protected void jumpFromGround() {
        Vec3 v = m_20184_();
        // Fixed 0.42 upward speed: unlike Minecraft, Jump Boost, block jump factor and sprinting
        // add nothing.
        m_20334_(v.f_82479_, 0.42, v.f_82481_);
        hasImpulse = true;
    }

    // travel: ground friction 0.6 (plain blocks), air drag 0.91, gravity 0.08; water slows as in the game.
    public void m_7023_(Vec3 input) {
        if (m_6109_()) {
            double gravity = m_20068_() ? 0 : 0.08;
            if (m_20069_() || m_20077_()) {
                float drag = m_20069_() ? 0.8F : 0.5F;
                m_19920_(0.02F, input);
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 v = m_20184_().m_82542_(drag, 0.8, drag);
                m_20334_(v.f_82479_, v.f_82480_ - gravity / 4.0, v.f_82481_);
            } else {
                float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
                m_19920_(m_20096_() ? m_6113_() * (0.21600002F / (0.6F * 0.6F * 0.6F)) : 0.02F, input);
                if (m_6147_()) {
                    Vec3 c = m_20184_();
                    m_20334_(Math.max(-0.15, Math.min(0.15, c.f_82479_)), Math.max(c.f_82480_, -0.15), Math.max(-0.15, Math.min(0.15, c.f_82481_)));
                    fallDistance = 0;
                }
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 v = m_20184_();
                if ((f_19862_ || jumping) && m_6147_()) v = new Vec3(v.f_82479_, 0.2, v.f_82481_);
                m_20334_(v.f_82479_ * friction, (v.f_82480_ - gravity) * 0.98, v.f_82481_ * friction);
            }
        }
        m_267651_(false);
    }

    public void m_267651_(boolean flying) { // calculateEntityAnimation
        double dx = m_20185_() - f_19854_, dy = flying ? m_20186_() - f_19855_ : 0, dz = m_20189_() - f_19856_;
        walkAnimation.update(Math.min((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F, 1.0F), 0.4F);
    }

    public boolean m_6147_() { return false; } // onClimbable: no ladders here

    public void m_6138_() { // pushEntities
        for (Entity e : m_9236_().m_45933_(this, m_20191_())) if (e.m_6094_()) e.m_7334_(this);
    }

    @Override
    public boolean m_6094_() { return isAlive() && !m_6147_(); } // isPushable

    @Override
    public boolean m_6087_() { return !isRemoved(); } // isPickable

    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) { // checkFallDamage
        super.m_7840_(y, onGround, state, pos);
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // Unlike Minecraft, Jump Boost does not lower this damage, no fall sound plays and no
        // Forge fall event fires.
        int damage = Mth.m_14167_((distance - 3.0F) * multiplier);
        return damage > 0 && m_6469_(source, damage);
    }

    // ---- damage and death ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // Unlike Forge's LivingEntity, no attack event is posted first, and shields and fire
        // resistance block nothing.
        if (m_6673_(source) || m_9236_().f_46443_ || isDeadOrDying()) return false;
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = hurtTime = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) setLastHurtByMob(living);
        if (attacker instanceof Player player) lastHurtByPlayer = player;
        if (fresh && attacker != null && !source.m_269533_(DamageTypeTags.f_268415_)) { // explosions push by themselves
            double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
            // Minecraft picks a small random direction when the attacker stands on the same spot;
            // this stub then gives no knockback.
            if (dx * dx + dz * dz > 1.0E-8) knockback(0.4, dx, dz);
        }
        if (isDeadOrDying()) m_6667_(source);
        else if (fresh) playHurtSound(source);
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        // Unlike Minecraft, no armor, enchantment, effect or absorption lowers the damage: health
        // drops by the full amount.
        if (!m_6673_(source)) setHealth(m_21223_() - amount);
    }

    protected void playHurtSound(DamageSource source) {
        SoundEvent s = m_7975_(source);
        if (s != null) m_5496_(s, m_6121_(), m_6100_());
    }

    public void knockback(double strength, double x, double z) {
        AttributeInstance res = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (res == null ? 0 : res.m_22135_());
        if (strength <= 0) return;
        hasImpulse = true;
        Vec3 v = m_20184_(), d = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2 - d.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2 + strength) : v.f_82480_, v.f_82481_ / 2 - d.f_82481_);
    }

    public void m_6667_(DamageSource source) { // die
        if (ForgeHooks.onLivingDeath(this, source)) return;
        if (isRemoved() || f_20890_) return;
        f_20890_ = true;
        if (!m_9236_().f_46443_) dropAllDeathLoot(source);
        setPose(Pose.DYING);
    }

    // No loot tables for mobs here; the experience reward goes straight to the player who hurt it last.
    protected void dropAllDeathLoot(DamageSource source) {
        int xp = m_213860_();
        if (xp > 0 && lastHurtByPlayer != null) lastHurtByPlayer.giveExperiencePoints(xp);
    }

    @Override
    public void m_6074_() { // kill
        m_6469_(m_269291_().genericKill(), Float.MAX_VALUE);
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) { return null; } // getHurtSound

    protected float m_6121_() { return 1.0F; } // getSoundVolume

    /**
     * Babies get no higher pitch here, unlike Minecraft.
     */
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; } // getVoicePitch

    // ---- save ----
    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        // Unlike Minecraft, only these three values are saved; effects, attributes and brain
        // memories are not, and reading restores no more.
        tag.m_128350_("Health", health);
        tag.m_128405_("HurtTime", hurtTime);
        tag.m_128405_("DeathTime", deathTime);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        hurtTime = tag.m_128451_("HurtTime");
        deathTime = tag.m_128451_("DeathTime");
    }
}
