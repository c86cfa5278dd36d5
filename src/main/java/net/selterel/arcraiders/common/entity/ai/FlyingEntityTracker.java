/*
 * An EntityTracker that moves the tracked point up or down by a fixed offset. m_7024_ adds
 * verticalOffset to the entity's position, plus m_20192_ when trackEyeHeight is set. m_6675_ moves
 * the block position by the offset cast to int, so the fraction is dropped: 1.9 gives 1 and -1.5
 * gives -1.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.phys.Vec3;

public class FlyingEntityTracker extends EntityTracker {
	private final Entity entity;
	private final boolean trackEyeHeight;
	private final float verticalOffset;

	public FlyingEntityTracker(Entity pEntity, boolean pTrackEyeHeight, float pVerticalOffset) {
		super(pEntity, pTrackEyeHeight);
		this.entity = pEntity;
		this.trackEyeHeight = pTrackEyeHeight;
		this.verticalOffset = pVerticalOffset;
	}

	public FlyingEntityTracker(Entity pEntity, boolean pTrackEyeHeight) {
		super(pEntity, pTrackEyeHeight);
		this.entity = pEntity;
		this.trackEyeHeight = pTrackEyeHeight;
		this.verticalOffset = 0;
	}
	
	@Override
	public Vec3 m_7024_() {
		return this.trackEyeHeight ? this.entity.m_20182_().m_82520_(0.0D, (double)this.entity.m_20192_() + this.verticalOffset, 0.0D) : this.entity.m_20182_().m_82520_(0.0D, verticalOffset, 0.0D);
	}

	@Override
	public BlockPos m_6675_() {
		return this.entity.m_20183_().m_6630_((int)this.verticalOffset);
	}

}
