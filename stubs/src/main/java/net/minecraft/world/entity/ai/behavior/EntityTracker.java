// Stand-in for Minecraft 1.20.1's EntityTracker: follows an entity's feet or eyes.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityTracker implements PositionTracker {
    private final Entity entity;
    private final boolean trackEyeHeight;

    public EntityTracker(Entity entity, boolean trackEyeHeight) {
        this.entity = entity;
        this.trackEyeHeight = trackEyeHeight;
    }

    @Override
    public Vec3 m_7024_() {
        return trackEyeHeight ? entity.m_20182_().m_82520_(0, entity.m_20192_(), 0) : entity.m_20182_();
    }

    @Override
    public BlockPos m_6675_() {
        return entity.m_20183_();
    }
}
