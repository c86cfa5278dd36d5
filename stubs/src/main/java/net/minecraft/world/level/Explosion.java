// Stand-in for Minecraft 1.20.1's Explosion: sound, distance-scaled damage and push to living entities, optional block removal.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean destroyBlocks;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean destroyBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.destroyBlocks = destroyBlocks;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    /**
     * Primed TNT gives null here, unlike vanilla, which returns its owner, and a projectile's
     * owner is returned even when it is not a living entity.
     */
    public Entity getIndirectSourceEntity() {
        if (source instanceof Projectile p) return p.m_19749_();
        return source instanceof LivingEntity ? source : null;
    }

    // explode: vanilla's damage formula with full exposure (no ray casts); blocks with destroy time >= 0 within radius become air
    public void explode() {
        level.m_214171_(GameEvent.EXPLODE, getPosition(), GameEvent.Context.m_223717_(source));
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F,
                (1.0F + (level.m_213780_().m_188501_() - level.m_213780_().m_188501_()) * 0.2F) * 0.7F);
        double reach = radius * 2.0;
        if (reach > 0) {
            AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
            for (LivingEntity e : level.m_6443_(LivingEntity.class, box, e -> e != source)) {
                double dist = Math.sqrt(e.m_20238_(getPosition())) / reach;
                if (dist > 1.0) continue;
                Vec3 dir = new Vec3(e.m_20185_() - x, e.m_20188_() - y, e.m_20189_() - z);
                double impact = 1.0 - dist;
                e.m_6469_(level.damageSources().explosion(source, getIndirectSourceEntity()), (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0)));
                // Knockback is not reduced by Blast Protection, unlike vanilla.
                if (dir.m_82553_() != 0) e.m_20256_(e.m_20184_().m_82549_(dir.m_82541_().m_82490_(impact)));
            }
        }
        if (destroyBlocks) {
            int r = Mth.m_14167_(radius);
            for (BlockPos p : BlockPos.m_121976_(Mth.m_14107_(x) - r, Mth.m_14107_(y) - r, Mth.m_14107_(z) - r, Mth.m_14107_(x) + r, Mth.m_14107_(y) + r, Mth.m_14107_(z) + r)) {
                BlockState s = level.m_8055_(p);
                // Blast resistance is ignored and nothing drops: every breakable block centred
                // within the radius becomes air, unlike vanilla's ray-cast breaking.
                if (!s.isAir() && s.getDestroySpeed(level, p) >= 0 && Vec3.atCenterOf(p).distanceToSqr(getPosition()) <= radius * radius) {
                    level.m_7731_(p.m_7949_(), Blocks.AIR.m_49966_(), 3);
                }
            }
        }
    }
}
