// Stand-in for Minecraft 1.20.1's ProjectileUtil: ray tests of a projectile's move against block shapes and entity boxes
// (with the parts of Forge multipart entities), and turning toward the movement.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {
    private static final Direction[] MIN_FACE = {Direction.WEST, Direction.DOWN, Direction.NORTH};
    private static final Direction[] MAX_FACE = {Direction.EAST, Direction.UP, Direction.SOUTH};

    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) { // getHitResultOnMoveVector
        Vec3 v = projectile.m_20184_(), from = projectile.m_20182_(), to = from.m_82549_(v);
        HitResult hit = clipBlocks(projectile.m_9236_(), from, to);
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        AABB box = projectile.m_20191_().m_82363_(v.f_82479_, v.f_82480_, v.f_82481_).m_82400_(1.0);
        EntityHitResult entityHit = getEntityHitResult(projectile.m_9236_(), projectile, from, to, box, filter);
        return entityHit != null ? entityHit : hit;
    }

    // The nearest entity (or multipart part) whose box, grown by 0.3, the segment enters.
    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        List<Entity> candidates = new ArrayList<>();
        for (Entity e : level.m_45933_(projectile, box.m_82400_(5.0))) { // parts may stick out of their parent's box
            candidates.add(e);
            if (e.isMultipartEntity() && e.getParts() != null) Collections.addAll(candidates, e.getParts());
        }
        double best = Double.MAX_VALUE;
        EntityHitResult result = null;
        for (Entity e : candidates) {
            if (e == projectile || !filter.test(e) || !e.m_20191_().intersects(box)) continue;
            double t = clip(e.m_20191_().m_82400_(0.3), from, to, new Direction[1]);
            if (t >= 0 && t < best) {
                best = t;
                result = new EntityHitResult(e, lerp(from, to, t));
            }
        }
        return result;
    }

    private static HitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        double best = 2;
        Direction[] face = new Direction[1];
        Direction bestFace = null;
        BlockPos bestPos = null;
        for (int x = Mth.m_14107_(Math.min(from.f_82479_, to.f_82479_)); x <= Mth.m_14107_(Math.max(from.f_82479_, to.f_82479_)); x++)
            for (int y = Mth.m_14107_(Math.min(from.f_82480_, to.f_82480_)) - 1; y <= Mth.m_14107_(Math.max(from.f_82480_, to.f_82480_)); y++)
                for (int z = Mth.m_14107_(Math.min(from.f_82481_, to.f_82481_)); z <= Mth.m_14107_(Math.max(from.f_82481_, to.f_82481_)); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    for (AABB a : level.m_8055_(p).m_60812_(level, p).toAabbs()) {
                        double t = clip(a.m_82338_(p), from, to, face);
                        if (t >= 0 && t < best) {
                            best = t;
                            bestFace = face[0];
                            bestPos = p;
                        }
                    }
                }
        // A move that starts inside a block's collision shape gives a hit just past its start,
        // flagged inside, in the game. Here that shape's boxes give no hit, so such a move passes
        // through that block, and a hit is never flagged inside.
        if (bestPos != null) return new BlockHitResult(lerp(from, to, best), bestFace, bestPos, false);
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        Direction dir = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz) ? (dx > 0 ? Direction.EAST : Direction.WEST)
                : Math.abs(dy) >= Math.abs(dz) ? (dy > 0 ? Direction.UP : Direction.DOWN) : (dz > 0 ? Direction.SOUTH : Direction.NORTH);
        return BlockHitResult.miss(to, dir, BlockPos.containing(to));
    }

    private static Vec3 lerp(Vec3 a, Vec3 b, double t) {
        return new Vec3(a.f_82479_ + (b.f_82479_ - a.f_82479_) * t, a.f_82480_ + (b.f_82480_ - a.f_82480_) * t, a.f_82481_ + (b.f_82481_ - a.f_82481_) * t);
    }

    // Fraction of from->to where it enters box (its entry face in face[0]), or -1. A start inside the box is no hit, as in the game.
    private static double clip(AABB b, Vec3 from, Vec3 to, Direction[] face) {
        double[] p = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - p[0], to.f_82480_ - p[1], to.f_82481_ - p[2]};
        double[] lo = {b.f_82288_, b.f_82289_, b.f_82290_}, hi = {b.f_82291_, b.f_82292_, b.f_82293_};
        double t0 = 0, t1 = 1;
        Direction f = null;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) < 1.0E-12) {
                if (p[a] < lo[a] || p[a] > hi[a]) return -1;
                continue;
            }
            double ta = (lo[a] - p[a]) / d[a], tb = (hi[a] - p[a]) / d[a];
            Direction enter = d[a] > 0 ? MIN_FACE[a] : MAX_FACE[a];
            if (ta > tb) {
                double s = ta;
                ta = tb;
                tb = s;
            }
            if (ta > t0) {
                t0 = ta;
                f = enter;
            }
            t1 = Math.min(t1, tb);
            if (t0 > t1) return -1;
        }
        if (f == null) return -1;
        face[0] = f;
        return t0;
    }

    public static void m_37284_(Entity e, float amount) { // rotateTowardsMovement
        Vec3 v = e.m_20184_();
        if (v.m_82556_() == 0) return;
        e.m_146922_((float) (Mth.m_14136_(v.f_82481_, v.f_82479_) * 57.2957763671875) + 90.0F);
        e.m_146926_((float) (Mth.m_14136_(v.m_165924_(), v.f_82480_) * 57.2957763671875) - 90.0F);
        while (e.m_146909_() - e.f_19860_ < -180.0F) e.f_19860_ -= 360.0F;
        while (e.m_146909_() - e.f_19860_ >= 180.0F) e.f_19860_ += 360.0F;
        while (e.m_146908_() - e.f_19859_ < -180.0F) e.f_19859_ -= 360.0F;
        while (e.m_146908_() - e.f_19859_ >= 180.0F) e.f_19859_ += 360.0F;
        e.m_146926_(Mth.m_14179_(amount, e.f_19860_, e.m_146909_()));
        e.m_146922_(Mth.m_14179_(amount, e.f_19859_, e.m_146908_()));
    }
}
