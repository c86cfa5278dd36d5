// Stand-in for SmartBrainLib's PredicateSensor: a sensor whose findings pass a (found, owner) predicate.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.BiPredicate;
import net.minecraft.world.entity.LivingEntity;

public abstract class PredicateSensor<P, E extends LivingEntity> extends ExtendedSensor<E> {
    protected BiPredicate<P, E> predicate = (found, entity) -> true;

    public PredicateSensor<P, E> setPredicate(BiPredicate<P, E> predicate) {
        this.predicate = predicate;
        return this;
    }
}
