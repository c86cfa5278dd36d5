// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's copy of the server player, mirrored each client tick
// (position, rotations, effects) rather than ticked itself.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, ServerPlayer source) {
        super(level, source.m_7755_().getString());
        mirror(source);
    }

    public void mirror(ServerPlayer source) {
        m_6034_(source.m_20185_(), source.m_20186_(), source.m_20189_());
        m_146922_(source.m_146908_());
        m_146926_(source.m_146909_());
        f_20883_ = source.f_20883_;
        f_20885_ = source.f_20885_;
        removeAllEffects();
        for (MobEffectInstance effect : source.getActiveEffects()) m_7292_(new MobEffectInstance(effect));
    }
}
