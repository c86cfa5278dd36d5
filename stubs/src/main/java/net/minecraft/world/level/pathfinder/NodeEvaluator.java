// Stand-in for Minecraft 1.20.1's NodeEvaluator: classifies one cell as blocked, open air or walkable floor.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

public class NodeEvaluator {
    public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) { // getBlockPathType
        BlockPos pos = new BlockPos(x, y, z);
        if (!level.m_8055_(pos).m_60812_(level, pos).isEmpty()) return BlockPathTypes.BLOCKED;
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60812_(level, below).isEmpty() ? BlockPathTypes.OPEN : BlockPathTypes.WALKABLE;
    }
}
