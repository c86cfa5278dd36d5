// Stand-in for Minecraft 1.20.1's LocalPlayer: the client's copy of the server player (same id and UUID), mirrored each
// client tick (position, rotations, equipment, effects) and then ticked on the client side.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, ServerPlayer source) {
        super(level, source.m_7755_().getString());
        setId(source.m_19879_());
        mirror(source);
    }

    @Override
    public void mirror(Entity from) {
        super.mirror(from);
        removeAllEffects();
        for (MobEffectInstance effect : ((ServerPlayer) from).getActiveEffects()) m_7292_(new MobEffectInstance(effect));
    }
}
