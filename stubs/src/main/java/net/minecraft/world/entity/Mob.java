// Stand-in for Minecraft 1.20.1's Mob: navigation and controls, target, ambient sounds, the server AI step.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    protected LookControl lookControl;
    protected MoveControl f_21342_; // moveControl
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    @Nullable private LivingEntity target;
    public int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = m_6037_(level);
        this.sensing = new Sensing(this);
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation m_21573_() { return navigation; } // getNavigation

    public MoveControl getMoveControl() { return f_21342_; }

    public LookControl getLookControl() { return lookControl; }

    public JumpControl m_21569_() { return jumpControl; } // getJumpControl

    public Sensing m_21574_() { return sensing; } // getSensing

    @Override
    public void m_7910_(float speed) { // setSpeed: a mob walks forward at its speed
        super.m_7910_(speed);
        m_21564_(speed);
    }

    @Nullable
    public LivingEntity m_5448_() { return target; } // getTarget

    public void m_6710_(@Nullable LivingEntity target) { this.target = target; } // setTarget

    public boolean m_21525_() { return false; } // isNoAi: nothing here gives a mob NoAI

    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { // checkSpawnRules: any block is a fine walk target here
        return true;
    }

    public boolean m_217066_(LivingEntity target) { // isWithinMeleeAttackRange
        return m_20191_().m_82400_(0.8).intersects(target.m_20191_());
    }

    @Override
    public void m_6075_() { // baseTick: ambient sound roughly every 80 ticks
        super.m_6075_();
        if (isAlive() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            m_8032_();
        }
    }

    public void m_8032_() { // playAmbientSound
        SoundEvent s = m_7515_();
        if (s != null) m_5496_(s, m_6121_(), m_6100_());
    }

    @Nullable
    protected SoundEvent m_7515_() { return null; } // getAmbientSound

    @Override
    protected final void serverAiStep() {
        // Unlike Minecraft's Mob, no goal or target selectors tick here; sensing, navigation, the
        // custom step and the three controls run in Minecraft's order.
        sensing.tick();
        navigation.tick();
        m_8024_();
        f_21342_.m_8126_();
        lookControl.tick();
        jumpControl.tick();
    }

    protected void m_8024_() { // customServerAiStep
    }
}
