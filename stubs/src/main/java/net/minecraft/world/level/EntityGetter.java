// Stand-in for Minecraft 1.20.1's EntityGetter: entity queries by box and the nearest-player searches.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface EntityGetter {
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter); // getEntities

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter); // getEntitiesOfClass

    List<? extends Player> m_6907_(); // players

    private static boolean notSpectator(Entity e) {
        return !(e instanceof Player p && p.m_5833_());
    }

    default List<Entity> m_45933_(Entity except, AABB box) { // getEntities (no spectators)
        return m_6249_(except, box, EntityGetter::notSpectator);
    }

    // getNearestPlayer: creativeExcluded also skips creative players; distance < 0 means any distance
    default Player m_45924_(double x, double y, double z, double distance, boolean creativeExcluded) {
        Player best = null;
        double bestSq = -1;
        for (Player p : m_6907_()) {
            if (!notSpectator(p) || creativeExcluded && p.m_7500_()) continue;
            double d = p.m_20275_(x, y, z);
            if ((distance < 0 || d < distance * distance) && (bestSq < 0 || d < bestSq)) {
                best = p;
                bestSq = d;
            }
        }
        return best;
    }

    default Player m_45930_(Entity entity, double distance) { // getNearestPlayer
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), distance, false);
    }

    default Player m_46003_(UUID id) { // getPlayerByUUID
        for (Player p : m_6907_()) {
            if (p.m_20148_().equals(id)) return p;
        }
        return null;
    }
}
