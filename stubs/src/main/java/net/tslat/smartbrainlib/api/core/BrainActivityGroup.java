// Stand-in for SmartBrainLib's BrainActivityGroup: the tasks of one activity (core, idle or fight).
package net.tslat.smartbrainlib.api.core;

import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;

public class BrainActivityGroup<T extends LivingEntity> {
    private final List<Behavior<? super T>> behaviours;

    @SuppressWarnings("unchecked")
    private BrainActivityGroup(Behavior<?>[] behaviours) {
        this.behaviours = (List<Behavior<? super T>>) (List<?>) List.of(behaviours);
    }

    /**
     * SmartBrainLib's factories tag each group with its Activity; these three build identical
     * groups.
     */
    public static <T extends LivingEntity> BrainActivityGroup<T> coreTasks(Behavior<?>... behaviours) {
        return new BrainActivityGroup<>(behaviours);
    }

    public static <T extends LivingEntity> BrainActivityGroup<T> idleTasks(Behavior<?>... behaviours) {
        return new BrainActivityGroup<>(behaviours);
    }

    public static <T extends LivingEntity> BrainActivityGroup<T> fightTasks(Behavior<?>... behaviours) {
        return new BrainActivityGroup<>(behaviours);
    }

    public List<Behavior<? super T>> getBehaviours() {
        return behaviours;
    }
}
