/*
 * Serves as an abstract pathfinding mob base with no members of its own. Its constructor passes
 * the entity type and level straight up.
 */
package net.selterel.arcraiders.common.entity.abs;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class AbstractWalkerEntity extends PathfinderMob
{
    protected AbstractWalkerEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
    }
}
