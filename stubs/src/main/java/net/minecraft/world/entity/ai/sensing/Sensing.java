// Stand-in for Minecraft 1.20.1's Sensing: per-tick cached line of sight, by a ray march over block collision shapes.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Sensing {
    private final Mob mob;
    private final Map<Entity, Boolean> seen = new HashMap<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void tick() {
        seen.clear();
    }

    public boolean m_148306_(Entity target) { // hasLineOfSight
        return seen.computeIfAbsent(target, t -> canSee(mob, t));
    }

    // eye to eye, at most 128 blocks, in the same level
    public static boolean canSee(Entity from, Entity to) {
        Vec3 a = from.m_146892_(), b = to.m_146892_();
        double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (to.m_9236_() != from.m_9236_() || dist > 128) return false;
        BlockGetter level = from.m_9236_();
        int steps = (int) Math.ceil(dist / 0.1);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            double x = a.f_82479_ + dx * t, y = a.f_82480_ + dy * t, z = a.f_82481_ + dz * t;
            BlockPos pos = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
            // The game clips the ray against exact collision shapes; here points 0.1 block apart
            // are tested against each shape's bounding box, so any box-covered point blocks sight.
            VoxelShape shape = level.m_8055_(pos).m_60812_(level, pos);
            if (shape.isEmpty()) continue;
            AABB box = shape.m_83215_();
            x -= pos.m_123341_();
            y -= pos.m_123342_();
            z -= pos.m_123343_();
            if (x >= box.f_82288_ && x <= box.f_82291_ && y >= box.f_82289_ && y <= box.f_82292_ && z >= box.f_82290_ && z <= box.f_82293_) return false;
        }
        return true;
    }
}
