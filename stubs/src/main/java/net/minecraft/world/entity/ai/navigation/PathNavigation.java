// Stand-in for Minecraft 1.20.1's PathNavigation: no path-finding; heads straight for the target through the move control.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob mob;
    private final NodeEvaluator nodeEvaluator = new NodeEvaluator();
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity followed;
    private double speedModifier;
    private Vec3 stuckCheckPos;
    private int stuckTicks;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
        followed = null;
        return start(new Vec3(x, y, z), speed);
    }

    public boolean m_5624_(Entity entity, double speed) { // moveTo
        followed = entity;
        return start(entity.m_20182_(), speed);
    }

    private boolean start(Vec3 pos, double speed) {
        if (target == null) {
            stuckCheckPos = mob.m_20182_();
            stuckTicks = 0;
        }
        target = pos;
        speedModifier = speed;
        // Always reports success, whereas the game returns false when no path to the spot can be
        // built.
        return true;
    }

    @Nullable
    public BlockPos m_26567_() { // getTargetPos: null while there is no path
        return target == null ? null : new BlockPos(Mth.m_14107_(target.f_82479_), Mth.m_14107_(target.f_82480_), Mth.m_14107_(target.f_82481_));
    }

    public boolean m_26571_() { // isDone
        return target == null;
    }

    public void m_26573_() { // stop
        target = null;
        followed = null;
    }

    public NodeEvaluator m_26575_() { // getNodeEvaluator
        return nodeEvaluator;
    }

    public void m_7008_(boolean canFloat) { // setCanFloat: nothing here plans a path through water
    }

    public void tick() {
        if (target == null) return;
        if (followed != null) {
            if (followed.m_213877_()) {
                m_26573_();
                return;
            }
            // The game builds one path to where the entity stood at moveTo; here the target
            // follows the entity every tick and stops once it is removed.
            target = followed.m_20182_();
        }
        if (reached(target)) {
            m_26573_();
            return;
        }
        // give up when the mob moved less than a block in 100 ticks
        if (++stuckTicks >= 100) {
            if (mob.m_20238_(stuckCheckPos) < 1) {
                m_26573_();
                return;
            }
            stuckCheckPos = mob.m_20182_();
            stuckTicks = 0;
        }
        mob.getMoveControl().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
    }

    protected double reach() {
        return Math.max(0.5, mob.m_20205_() / 2);
    }

    protected boolean reached(Vec3 pos) {
        return mob.m_20238_(pos) < reach() * reach();
    }
}
