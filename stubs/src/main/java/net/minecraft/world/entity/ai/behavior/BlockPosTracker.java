// Stand-in for Minecraft 1.20.1's BlockPosTracker: a fixed position.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker {
    private final Vec3 pos;

    public BlockPosTracker(Vec3 pos) {
        this.pos = pos;
    }

    @Override
    public Vec3 m_7024_() {
        return pos;
    }

    @Override
    public BlockPos m_6675_() {
        return new BlockPos(Mth.m_14107_(pos.f_82479_), Mth.m_14107_(pos.f_82480_), Mth.m_14107_(pos.f_82481_));
    }
}
