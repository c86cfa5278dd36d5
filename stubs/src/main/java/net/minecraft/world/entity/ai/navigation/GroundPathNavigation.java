// Stand-in for Minecraft 1.20.1's GroundPathNavigation: straight-line walking; arrival is judged horizontally.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean reached(Vec3 pos) {
        double dx = pos.f_82479_ - mob.m_20185_(), dz = pos.f_82481_ - mob.m_20189_();
        return dx * dx + dz * dz < reach() * reach() && Math.abs(pos.f_82480_ - mob.m_20186_()) < 2;
    }
}
