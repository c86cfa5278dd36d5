// Stand-in for Minecraft 1.20.1's LightningBolt: strikes living-or-not entities around it (thunderHit) for its short life.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
    private int life = 2;
    private int flashes;
    private final Set<Entity> hitEntities = new HashSet<>();

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.f_19811_ = true;
        this.flashes = f_19796_.m_188503_(3) + 1;
    }

    public Set<Entity> getHitEntities() {
        return hitEntities;
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (--life < 0) {
            if (flashes == 0) m_146870_();
            else if (life < -f_19796_.m_188503_(10)) {
                flashes--;
                life = 1;
            }
        }
        // Unlike Minecraft's bolt, this stub sets no fire, plays no thunder and has no visual-only
        // mode: each tick it only strikes entities.
        if (life >= 0 && m_9236_() instanceof ServerLevel server) {
            double x = m_20185_(), y = m_20186_(), z = m_20189_();
            for (Entity e : server.m_45933_(this, new AABB(x - 3, y - 3, z - 3, x + 3, y + 9, z + 3)))
                if (e.isAlive() && hitEntities.add(e)) e.m_8038_(server, this);
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
