// Stand-in for Minecraft 1.20.1's AirAndWaterRandomPos: a random free spot roughly in a given direction.
package net.minecraft.world.entity.ai.util;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AirAndWaterRandomPos {
    // getPos: up to 10 tries within maxXz horizontally, maxAngle radians either side of (dirX, dirZ),
    // maxY up or down plus yOffset; the first spot without a collision shape wins
    @Nullable
    public static Vec3 m_148357_(PathfinderMob mob, int maxXz, int maxY, int yOffset, double dirX, double dirZ, double maxAngle) {
        RandomSource random = mob.m_217043_();
        Level level = mob.m_9236_();
        for (int i = 0; i < 10; i++) {
            double angle = Mth.m_14136_(dirZ, dirX) + (random.m_188501_() * 2 - 1) * maxAngle;
            double dist = random.m_188501_() * maxXz;
            BlockPos pos = new BlockPos(Mth.m_14107_(mob.m_20185_() + Math.cos(angle) * dist),
                    Mth.m_14107_(mob.m_20186_()) + random.m_188503_(2 * maxY + 1) - maxY + yOffset,
                    Mth.m_14107_(mob.m_20189_() + Math.sin(angle) * dist));
            if (level.m_8055_(pos).m_60812_(level, pos).isEmpty()) return pos.m_252807_();
        }
        return null;
    }
}
