/*
 * Points a calling block at an insertion pod through a stored position, saved in the tag as
 * separate X, Y and Z ints. Both methods look up the block entity at that position and act only
 * when it is an InsertionPodBlockEntity.
 */
package net.selterel.arcraiders.common.blockentity;

import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class InsertionCallBlockEntity extends BlockEntity {
    
    private BlockPos position;
    
    public InsertionCallBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ArcBlockEntityInit.INSERTION_BUTTON.get(), pPos, pBlockState);
        position = BlockPos.f_121853_;
    }
    
    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        position = new BlockPos(pTag.m_128451_("X"), pTag.m_128451_("Y"), pTag.m_128451_("Z"));
    }
    
    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("X", this.position.m_123341_());
        pTag.m_128405_("Y", this.position.m_123342_());
        pTag.m_128405_("Z", this.position.m_123343_());
    }
    
    /**
     * The pod's canInsert is given the stored position, not this block's own, so it scans the pad
     * around the pod.
     */
    public boolean canCall(ServerLevel level) {
        if (level.m_7702_(position) instanceof InsertionPodBlockEntity entity) {
            return entity.canInsert(level, position);
        }
        return false;
    }

    /**
     * The cast means this must run with a ServerLevel. canInsert is checked again, so call only
     * starts a pod that is still WAITING.
     */
    public void setCalled(Level level) {
        if (level.m_7702_(position) instanceof InsertionPodBlockEntity entity
            && entity.canInsert((ServerLevel) level, this.position)
        ) {
            entity.call();
        }
    }
}
