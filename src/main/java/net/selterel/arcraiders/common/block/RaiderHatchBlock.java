/*
 * Implements a trapdoor-style hatch that opens only when a player uses a RAIDER_HATCH_KEY on it
 * while it is closed, which uses up one key. open sets f_57514_, plays the open sound and
 * schedules a tick after CommonConfig.raiderHatchDuration. The scheduled handler closes the hatch,
 * lifts entities standing in the hatch cell by 0.188, then moves every Player in the column below
 * to CommonConfig.getExtractPos(). Neighbour updates are ignored, so only the key and the schedule
 * change f_57514_.
 */
package net.selterel.arcraiders.common.block;

import java.util.List;

import net.selterel.arcraiders.config.CommonConfig;
import net.selterel.arcraiders.registry.ArcItemInit;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class RaiderHatchBlock extends TrapDoorBlock {

    public RaiderHatchBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties, BlockSetType.f_271132_);
    }

    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // disable block updates
    }

    public BlockState m_5573_(BlockPlaceContext pContext) {
        BlockState blockstate = this.m_49966_();
        FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
        Direction direction = pContext.m_43719_();
        // On a horizontal clicked face, facing follows that face and the half comes from the hit
        // height. A hit at y 64.7 on a block at y 64 gives 0.7 > 0.5, so the half is TOP.
        if (!pContext.m_7058_() && direction.m_122434_().m_122479_()) {
            blockstate = blockstate.m_61124_(f_54117_, direction).m_61124_(f_57515_, pContext.m_43720_().f_82480_ - pContext.m_8083_().m_123342_() > 0.5D ? Half.TOP : Half.BOTTOM);
        } else {
            // Otherwise facing is m_8125_ turned by m_122424_. A clicked face of UP gives BOTTOM,
            // and any other face gives TOP.
            blockstate = blockstate.m_61124_(f_54117_, pContext.m_8125_().m_122424_()).m_61124_(f_57515_, direction == Direction.UP ? Half.BOTTOM : Half.TOP);
        }

        // f_57517_ is true only when the fluid already at the position is Fluids.f_76193_.
        return blockstate.m_61124_(f_57517_, Boolean.valueOf(fluidstate.m_76152_() == Fluids.f_76193_));
    }

    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // A key is used up only when it opens a closed hatch.
        if (pPlayer.m_21120_(pHand).m_41720_() == ArcItemInit.RAIDER_HATCH_KEY.get() && !pState.m_61143_(f_57514_)) {
            open(pState, pLevel, pPos);
            // One item is taken from the held stack only after open; a hatch that is already open
            // never reaches this line because of the check above.
            pPlayer.m_21120_(pHand).m_41774_(1);
            // The result passed to m_19078_ depends on f_46443_, so the two sides report the use
            // differently.
            return InteractionResult.m_19078_(pLevel.f_46443_);
        }
        return InteractionResult.PASS;
    }

    public void open(BlockState pState, Level pLevel, BlockPos pPos) {
        // This guard keeps open from rescheduling the close or replaying its effects on a hatch
        // that is already open.
        if (pState.m_61143_(f_57514_)) {
            return;
        }

        pLevel.m_46597_(pPos, pState.m_61124_(f_57514_, true));
        this.m_57527_(null, pLevel, pPos, true);
        pLevel.m_142346_(null, GameEvent.f_223702_, pPos);
        // The configured duration is the number of ticks before m_213897_ closes the hatch and
        // runs extract.
        pLevel.m_186460_(pPos, this, CommonConfig.raiderHatchDuration.get());
    }

    public void m_213897_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Closes the hatch unconditionally, without checking whether it is still open.
        pLevel.m_46597_(pPos, pState.m_61124_(f_57514_, false));
        pLevel.m_142346_(null, GameEvent.f_223703_, pPos);
        this.m_57527_(null, pLevel, pPos, false);

        // Takes the bounds of the closed-state shape moved to pPos, then lifts only entities whose
        // block position equals pPos, raising them by 0.188.
        AABB shape = pState.m_61124_(f_57514_, false).m_60812_(pLevel, pPos).m_83215_().m_82338_(pPos);
        List<Entity> entities = pLevel.m_45933_(null, shape);
        for (Entity entity : entities) {
            if (entity.m_20183_().equals(pPos)) {
                entity.m_6021_(entity.m_20185_(), (entity.m_20186_() + 0.188F), entity.m_20189_());
            }
        }

        // Extraction runs on every scheduled close, after the hatch is shut.
        extract(pLevel, pPos);
    }

    private void extract(ServerLevel pLevel, BlockPos pPos) {
        // Searches a one-block-wide column under the hatch, from raiderHatchDepth below up to one
        // block below it. For example, a hatch at y 70 with a depth of 5 checks y 65 to 69.
        AABB check = new AABB(pPos.m_123341_(), pPos.m_123342_() - CommonConfig.raiderHatchDepth.get(), pPos.m_123343_(), pPos.m_123341_()+1, pPos.m_123342_() - 1, pPos.m_123343_()+1);
        List<Entity> entities = pLevel.m_45933_(null, check);
        // Only players are moved; other entities in the column stay put.
        entities.removeIf(e -> !(e instanceof Player));

        for (Entity entity : entities) {
            // Every player is sent to the position returned by getExtractPos, which is read again
            // for each player, using its integer x, y and z as given.
            BlockPos tpPos = CommonConfig.getExtractPos();
            entity.m_6021_(tpPos.m_123341_(), tpPos.m_123342_(), tpPos.m_123343_());
        }
    }
}
