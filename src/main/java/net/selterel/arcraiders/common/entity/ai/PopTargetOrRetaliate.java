/*
 * A TargetOrRetaliate subclass whose start override only calls the superclass, so it behaves as
 * TargetOrRetaliate does.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.world.entity.Mob;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;

public class PopTargetOrRetaliate<E extends Mob> extends TargetOrRetaliate<E> {

	public PopTargetOrRetaliate() {
        super();
    }
	
	@Override
	protected void start(E entity) {
		super.start(entity);
	}
}
