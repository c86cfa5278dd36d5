// Stand-in for Hardcore Revival's PlayerKnockedOutEvent: a player went down instead of dying.
package net.blay09.mods.hardcorerevival.api;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PlayerKnockedOutEvent extends Event {
    private final Player player;
    private final DamageSource source;

    public PlayerKnockedOutEvent(Player player, DamageSource source) {
        this.player = player;
        this.source = source;
    }

    public Player getPlayer() {
        return player;
    }

    public DamageSource getSource() {
        return source;
    }
}
