// Stand-in for SmartBrainLib's NearbyPlayersSensor: remembers the nearest non-spectator player in sight within 16 blocks.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class NearbyPlayersSensor<E extends LivingEntity> extends ExtendedSensor<E> {
    @Override
    protected void doTick(ServerLevel level, E entity) {
        Player nearest = null;
        for (Player player : level.m_6907_())
            if (!player.m_5833_() && entity.m_20280_(player) <= 256 && BrainUtils.canSee(entity, player)
                    && (nearest == null || entity.m_20280_(player) < entity.m_20280_(nearest))) nearest = player;
        // Unlike SmartBrainLib, this stub sets only NEAREST_VISIBLE_PLAYER, never NEAREST_PLAYERS
        // or NEAREST_VISIBLE_ATTACKABLE_PLAYER.
        BrainUtils.setMemory(entity, MemoryModuleType.NEAREST_VISIBLE_PLAYER, nearest);
    }
}
