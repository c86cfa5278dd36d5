// Stand-in for Minecraft 1.20.1's LevelAccessor: writes, ticks, sounds, events and world info shared by levels.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public interface LevelAccessor extends LevelReader, EntityGetter {
    boolean m_7731_(BlockPos pos, BlockState state, int flags); // setBlock

    void m_186460_(BlockPos pos, Block block, int delay); // scheduleTick

    void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch); // playSound

    default void m_247517_(Player except, BlockPos pos, SoundEvent sound, SoundSource source) { // playSound
        m_5594_(except, pos, sound, source, 1.0F, 1.0F);
    }

    void m_142346_(Entity source, GameEvent event, BlockPos pos); // gameEvent

    Difficulty m_46791_(); // getDifficulty

    MinecraftServer m_7654_(); // getServer

    RandomSource m_213780_(); // getRandom
}
