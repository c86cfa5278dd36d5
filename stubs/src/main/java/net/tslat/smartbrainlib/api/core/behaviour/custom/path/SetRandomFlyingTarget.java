// Stand-in for SmartBrainLib's SetRandomFlyingTarget: a random free point in the air ahead of the mob as WALK_TARGET.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import java.util.function.ToIntFunction;
import javax.annotation.Nullable;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.phys.Vec3;

public class SetRandomFlyingTarget<E extends PathfinderMob> extends SetRandomWalkTarget<E> {
    protected ToIntFunction<E> verticalWeight = entity -> 0;

    @Nullable
    @Override
    protected Vec3 getTargetPos(E entity) {
        Vec3 facing = entity.m_20252_(0);
        return AirAndWaterRandomPos.m_148357_(entity, (int) Math.ceil(radius.xzRadius()), (int) Math.ceil(radius.yRadius()),
                verticalWeight.applyAsInt(entity), facing.f_82479_, facing.f_82481_, Math.PI / 2);
    }
}
