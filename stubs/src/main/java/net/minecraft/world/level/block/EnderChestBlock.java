// Stand-in for Minecraft 1.20.1's EnderChestBlock (mixin target): opens the player's ender chest, portal particles client-side.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EnderChestBlock extends Block {
    private static final Component f_53118_ = Component.m_237115_("container.enderchest"); // CONTAINER_TITLE

    public EnderChestBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        // Unlike vanilla, the server opens the chest even with a solid block above it, and it sets
        // no active chest block entity and awards no statistic.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> ChestMenu.m_39237_(id, inventory, p.m_36327_()), f_53118_));
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) { // animateTick
        for (int i = 0; i < 3; ++i) {
            int dx = random.m_188503_(2) * 2 - 1;
            int dz = random.m_188503_(2) * 2 - 1;
            level.m_7106_(ParticleTypes.PORTAL, pos.m_123341_() + 0.5 + 0.25 * dx, pos.m_123342_() + random.m_188501_(),
                    pos.m_123343_() + 0.5 + 0.25 * dz, random.m_188501_() * dx, (random.m_188501_() - 0.5) * 0.125, random.m_188501_() * dz);
        }
    }
}
