// Stand-in for the Hardcore Revival mod: a player's death becomes a knock-out (PlayerKnockedOutEvent); dying again while knocked out is final.
package net.blay09.mods.hardcorerevival;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import net.blay09.mods.hardcorerevival.api.PlayerKnockedOutEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class HardcoreRevival {
    private static final Set<Player> KNOCKED_OUT = Collections.newSetFromMap(new WeakHashMap<>());

    /** Host: the launcher calls this when the mod is present, before the other mods are constructed. */
    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(HardcoreRevival::onDeath);
    }

    private static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Player player) || !KNOCKED_OUT.add(player)) return;
        if (MinecraftForge.EVENT_BUS.post(new PlayerKnockedOutEvent(player, event.getSource()))) {
            KNOCKED_OUT.remove(player);
            return;
        }
        event.setCanceled(true);
        player.setHealth(1.0F); // knocked out, not dead
    }
}
