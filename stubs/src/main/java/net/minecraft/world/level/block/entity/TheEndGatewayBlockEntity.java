// Stand-in for Minecraft 1.20.1's TheEndGatewayBlockEntity: teleports entities to its exit portal (if it has one) with a cooldown.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TheEndGatewayBlockEntity extends BlockEntity {
    private BlockPos exitPortal;
    private long cooldownUntil;

    public TheEndGatewayBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.END_GATEWAY, pos, state);
    }

    /**
     * Vanilla also rejects an entity whose root vehicle is on portal cooldown; this check has no
     * cooldown test.
     */
    public static boolean m_59940_(Entity entity) { // canEntityTeleport
        return !entity.m_213877_() && !(entity instanceof Player p && p.m_5833_());
    }

    public static void m_155828_(Level level, BlockPos pos, BlockState state, Entity entity, TheEndGatewayBlockEntity gateway) { // teleportEntity
        // When no exit is stored, vanilla finds or builds one in the End; here the entity is
        // simply not moved.
        if (!(level instanceof ServerLevel sl) || gateway.exitPortal == null || sl.getGameTime() < gateway.cooldownUntil) return;
        gateway.cooldownUntil = sl.getGameTime() + 40;
        entity.m_6021_(gateway.exitPortal.m_123341_() + 0.5, gateway.exitPortal.m_123342_(), gateway.exitPortal.m_123343_() + 0.5);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("ExitPortal")) {
            CompoundTag exit = tag.getCompound("ExitPortal");
            exitPortal = new BlockPos(exit.m_128451_("X"), exit.m_128451_("Y"), exit.m_128451_("Z"));
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (exitPortal != null) {
            CompoundTag exit = new CompoundTag();
            exit.m_128405_("X", exitPortal.m_123341_());
            exit.m_128405_("Y", exitPortal.m_123342_());
            exit.m_128405_("Z", exitPortal.m_123343_());
            tag.put("ExitPortal", exit);
        }
    }
}
