/*
 * Turns the requested move operation into speed plus forward, strafe and vertical input for a
 * flying mob, once per update. Yaw and pitch turn at most maxRotate degrees per call. Strafing and
 * move-to are one-shot: each resets to WAIT, so the request must be renewed. After the operation a
 * fixed 0.25 vertical lift is applied when the block one or two below is solid. A drone with two
 * or more destroyed rotors gets no lift.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.selterel.arcraiders.common.entity.abs.AbstractDroneEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;

/**
 * Same as the drones move controller, but limit the rotation (yaw and pitch)
 */
public class ArcAirMoveControl extends MoveControl {

	/**
	 * This is the per-update turn limit in degrees passed to m_24991_. The constructor always
	 * overwrites the default.
	 */
	private float maxRotate = 90.0f;

	public ArcAirMoveControl(Mob entitylivingIn, float maxRotate) {
		super(entitylivingIn);
		this.maxRotate = maxRotate;
	}

	/**
	 * Updates the task
	 */
	public void m_8126_() {
		if (this.f_24981_ == MoveControl.Operation.STRAFE) {
			float speed = (float) this.f_24974_.m_21051_(Attributes.f_22280_).m_22135_();
			float moveSpeed = (float) this.f_24978_ * speed;
			float strafeX = this.f_24979_;
			float strafeZ = this.f_24980_;
			// The length is clamped to at least 1 so small inputs are not scaled up. For example,
			// strafe (3,4) has length 5; with moveSpeed 0.5 it becomes (0.3,0.4). Input (0.3,0.4)
			// has length 0.5, clamped to 1, and becomes (0.15,0.2).
			float length = Mth.m_14116_(strafeX * strafeX + strafeZ * strafeZ);

			if (length < 1.0F) {
				length = 1.0F;
			}

			length = moveSpeed / length;
			strafeX = strafeX * length;
			strafeZ = strafeZ * length;
			// Converts yaw from degrees to radians to rotate the local strafe into a world offset.
			float sin = Mth.m_14031_(this.f_24974_.m_146908_() * 0.017453292F);
			float cos = Mth.m_14089_(this.f_24974_.m_146908_() * 0.017453292F);
			float offsetX = strafeX * cos - strafeZ * sin;
			float offsetZ = strafeZ * cos + strafeX * sin;
			PathNavigation navigation = this.f_24974_.m_21573_();
			if (navigation != null) {
				NodeEvaluator nodeEvaluator = navigation.m_26575_();
				// If the cell at the offset is not WALKABLE, the mob falls back to plain forward
				// movement at base speed with no sideways part.
				if (nodeEvaluator != null && nodeEvaluator.m_8086_(this.f_24974_.m_9236_(), Mth.m_14107_(this.f_24974_.m_20185_() + offsetX), Mth.m_14107_(this.f_24974_.m_20186_()), Mth.m_14107_(this.f_24974_.m_20189_()
						+ offsetZ)) != BlockPathTypes.WALKABLE) {
					this.f_24979_ = 1.0F;
					this.f_24980_ = 0.0F;
					moveSpeed = speed;
				}
			}
			this.f_24974_.m_7910_(moveSpeed);
			this.f_24974_.m_21564_(this.f_24979_);
			this.f_24974_.m_21570_(this.f_24980_);
			// Returning to WAIT makes the strafe last one update unless it is requested again.
			this.f_24981_ = MoveControl.Operation.WAIT;
		} else if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
			this.f_24981_ = MoveControl.Operation.WAIT;
			double dx = this.f_24975_ - this.f_24974_.m_20185_();
			double dz = this.f_24977_ - this.f_24974_.m_20189_();
			double dy = this.f_24976_ - this.f_24974_.m_20186_();
			double distSqr = dx * dx + dy * dy + dz * dz;
			// Within about 0.22 blocks (the square root of 0.05), vertical and forward input are
			// zeroed and the navigation is stopped.
			if (distSqr < 0.05000000074505806) {
				this.f_24974_.m_21567_(0.0F);
				this.f_24974_.m_21564_(0.0F);
				this.f_24974_.m_21573_().m_26573_();
				return;
			}

			// atan2 in degrees minus 90 matches the yaw convention. A target straight along +Z
			// gives atan2(1,0) = 90°, which becomes yaw 0.
			float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90;
			this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, maxRotate));

			float moveSpeed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22280_));
			this.f_24974_.m_7910_(moveSpeed);
			double horizontalDist = Math.sqrt(dx * dx + dz * dz);
			if (Math.abs(dy) > 1.0E-5F || Math.abs(horizontalDist) > 1.0E-5F) {
				// 57.29… converts radians to degrees, and the sign is flipped. A target 1 up and 1
				// across gives atan2 of 45°, so pitch −45.
				float pitch = (float) (-(Mth.m_14136_(dy, horizontalDist) * 57.2957763671875D));
				this.f_24974_.m_146926_(this.m_24991_(this.f_24974_.m_146909_(), pitch, maxRotate));
				// Vertical input is half the move speed, with its sign taken from dy.
				this.f_24974_.m_21567_(dy > 0.0D ? moveSpeed * 0.5F : -moveSpeed * 0.5F);
			}
		} else {
			// Any other operation just zeroes forward input, and the lift check below still runs.
			this.f_24974_.m_21564_(0.0F);
		}

		// With two or more rotors destroyed it gets no extra lift
		if (this.f_24974_ instanceof AbstractDroneEntity
				&& ((AbstractDroneEntity) this.f_24974_).destroyedRotorCount() >= 2)
			return;

		// Push upwards when solid ground is close below
		if (this.f_24974_.m_9236_().m_8055_(f_24974_.m_20183_().m_7495_()).m_280296_()
				|| this.f_24974_.m_9236_().m_8055_(f_24974_.m_20183_().m_6625_(2)).m_280296_())
			this.f_24974_.m_21567_(0.25f);
	}
}
