// Stand-in for Minecraft 1.20.1's AbstractClientPlayer: a player that lives in a client level.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    @Override
    public boolean m_5833_() { // isSpectator: the host plays in survival
        return false;
    }

    @Override
    public boolean m_7500_() { // isCreative
        return false;
    }
}
