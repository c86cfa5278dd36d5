// Stand-in for Minecraft 1.20.1's Villager: only the type the mod checks and the VillagerMixin target.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    // thunderHit: the method VillagerMixin cancels at HEAD (the game turns the villager into a witch; with no witch
    // here it takes the plain lightning damage).
    @Override
    public void m_8038_(ServerLevel level, LightningBolt bolt) {
        super.m_8038_(level, bolt);
    }
}
