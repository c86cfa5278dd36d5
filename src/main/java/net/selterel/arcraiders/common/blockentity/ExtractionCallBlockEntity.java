/*
 * Links a call button to an elevator block entity at a stored position and answers queries about
 * that elevator's state. Every query looks up the block entity at that position again and falls
 * back to false or 0 when there is no elevator there. Calling succeeds only while the elevator is
 * WAITING, and then nearby ARC mobs are sent pathing toward the elevator.
 */
package net.selterel.arcraiders.common.blockentity;

import java.util.List;

import net.selterel.arcraiders.common.entity.IArcEntity;
import net.selterel.arcraiders.registry.ArcBlockEntityInit;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ExtractionCallBlockEntity extends BlockEntity {
    /**
     * Position of the linked elevator, written and read as the three ints X, Y and Z. Within this
     * class it changes only when loaded from a tag.
     */
    private BlockPos position;

    public ExtractionCallBlockEntity(BlockPos pos, BlockState blockState) {
        super(ArcBlockEntityInit.EXTRACTION_BUTTON.get(), pos, blockState);
        this.position = BlockPos.f_121853_;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.position = new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("X", this.position.m_123341_());
        tag.m_128405_("Y", this.position.m_123342_());
        tag.m_128405_("Z", this.position.m_123343_());
    }

    /**
     * True only while the elevator is WAITING, the same condition setCalled checks, so a true
     * result means a call made in the same tick takes effect.
     */
    public boolean canCall(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            return be.getCallState() == AbstractExtractionElevatorBlockEntity.CallState.WAITING;
        }
        return false;
    }

    public void setCalled(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be && be.getCallState() == AbstractExtractionElevatorBlockEntity.CallState.WAITING) {
            be.setCalled();
            // Draw nearby ARC mobs towards the elevator once it has been called
            List<Entity> arc = level.m_45933_(null, new AABB(this.position.m_123341_() - 96, this.position.m_123342_() - 96, this.position.m_123343_() - 96, this.position.m_123341_() + 96, this.position.m_123342_() + 96, this.position.m_123343_() + 96));
            arc.removeIf(e -> !(e instanceof IArcEntity));
            for (Entity arcEntity : arc) {
                // Only ARC entities that are also pathfinding mobs are given a path; the others in
                // the list are skipped. The target is the elevator position at speed factor 1.0.
                if (arcEntity instanceof PathfinderMob mob) {
                    mob.m_21573_().m_26519_(this.position.m_123341_(), this.position.m_123342_(), this.position.m_123343_(), 1.0D);
                }
            }
        }
    }

    public boolean onCooldown(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            return be.getCallState() == AbstractExtractionElevatorBlockEntity.CallState.COOLING;
        }
        return false;
    }

    public boolean isArriving(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            return be.getCallState() == AbstractExtractionElevatorBlockEntity.CallState.ARRIVING;
        }
        return false;
    }

    public boolean isLeaving(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            return be.getCallState() == AbstractExtractionElevatorBlockEntity.CallState.LEAVING;
        }
        return false;
    }

    /**
     * Returns 0 when no elevator is found, the same value a finished countdown shows.
     */
    public int getTimer(Level level) {
        if (level.m_7702_(this.position) instanceof AbstractExtractionElevatorBlockEntity be) {
            return be.getTimer();
        }
        return 0;
    }
}
