// Stand-in for SmartBrainLib's OneRandomBehaviour: picks one child task at random and tries only that one.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;
import net.minecraft.world.entity.LivingEntity;

public class OneRandomBehaviour<E extends LivingEntity> extends GroupBehaviour<E> {
    @SafeVarargs
    public OneRandomBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        super(behaviours);
    }

    @Override
    protected List<ExtendedBehaviour<? super E>> candidates(E entity) {
        return List.of(behaviours.get(entity.m_217043_().m_188503_(behaviours.size())));
    }
}
