// Stand-in for Forge 47's ForgeEventFactory: posts projectile impact and player tick events on the game bus.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class ForgeEventFactory {
    /** True when a listener canceled the impact. */
    public static boolean onProjectileImpact(Projectile projectile, HitResult hit) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile, hit));
    }

    public static void onPlayerPreTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    public static void onPlayerPostTick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }
}
