// Stand-in for Minecraft 1.20.1's BlockPlaceContext: where a block would go (the clicked block if replaceable, else its neighbour).
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked = true;

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
    }

    protected BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
        this.replaceClicked = level.m_8055_(hitResult.m_82425_()).canBeReplaced(this);
    }

    @Override
    public BlockPos m_8083_() { // getClickedPos
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    public boolean canPlace() {
        return replaceClicked || m_43725_().m_8055_(m_8083_()).canBeReplaced(this);
    }

    public boolean m_7058_() { // replacingClickedOnBlock
        return replaceClicked;
    }

    // getNearestLookingDirections: all six by closeness to the look direction (as vanilla's
    // orderedByNearest); unless replacing, the face opposite the clicked one comes first.
    public Direction[] m_6232_() {
        Vec3 look = getPlayer().m_20252_(1.0F);
        Direction[] order = Arrays.stream(Direction.values())
                .sorted(Comparator.comparingDouble((Direction d) -> -(look.f_82479_ * d.getStepX() + look.f_82480_ * d.getStepY() + look.f_82481_ * d.getStepZ())))
                .toArray(Direction[]::new);
        if (replaceClicked) return order;
        Direction opposite = m_43719_().m_122424_();
        int i = Arrays.asList(order).indexOf(opposite);
        System.arraycopy(order, 0, order, 1, i);
        order[0] = opposite;
        return order;
    }
}
