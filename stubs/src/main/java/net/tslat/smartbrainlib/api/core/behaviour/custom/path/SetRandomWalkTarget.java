// Stand-in for SmartBrainLib's SetRandomWalkTarget: sets WALK_TARGET to a random point within the radius when there is none.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;
import javax.annotation.Nullable;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomWalkTarget<E extends PathfinderMob> extends ExtendedBehaviour<E> {
    private static final List<Pair<MemoryModuleType<?>, MemoryStatus>> MEMORY_REQUIREMENTS = List.of(Pair.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT));

    public record Radius(double xzRadius, double yRadius) {
    }

    protected Radius radius = new Radius(10, 7);
    protected BiFunction<E, Vec3, Float> speedModifier = (entity, pos) -> 1f;
    protected BiPredicate<E, Vec3> positionPredicate = (entity, pos) -> true;

    public SetRandomWalkTarget<E> setRadius(double radius) {
        return setRadius(radius, radius);
    }

    public SetRandomWalkTarget<E> setRadius(double xzRadius, double yRadius) {
        this.radius = new Radius(xzRadius, yRadius);
        return this;
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return MEMORY_REQUIREMENTS;
    }

    @Override
    protected void start(E entity) {
        Vec3 pos = getTargetPos(entity);
        if (pos != null && positionPredicate.test(entity, pos))
            BrainUtils.setMemory(entity, MemoryModuleType.f_26370_, new WalkTarget(pos, speedModifier.apply(entity, pos), 0));
        else
            BrainUtils.clearMemory(entity, MemoryModuleType.f_26370_);
    }

    // a walker stays at its own height; the ground navigation judges arrival horizontally
    @Nullable
    protected Vec3 getTargetPos(E entity) {
        // SmartBrainLib asks the game's random-position helpers for a point within both radii,
        // which may give null; this stub offsets only x and z, ignores yRadius and never returns
        // null.
        RandomSource random = entity.m_217043_();
        double xz = radius.xzRadius();
        return entity.m_20182_().m_82520_((random.m_188501_() * 2 - 1) * xz, 0, (random.m_188501_() * 2 - 1) * xz);
    }
}
