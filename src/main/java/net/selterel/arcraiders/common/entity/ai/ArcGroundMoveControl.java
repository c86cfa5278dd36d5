/*
 * Turns the requested move operation into speed and forward or strafe input for a ground mob, once
 * per update, turning yaw at most maxRotate degrees per call. Strafing matches the air controller.
 * Move-to turns toward the target and may start a jump. JUMPING keeps the speed until the mob
 * lands, then returns to WAIT.
 */
package net.selterel.arcraiders.common.entity.ai;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;

/**
 * Same as the walker move controller, but limit the rotation (yaw)
 */
public class ArcGroundMoveControl extends MoveControl {

	/**
	 * This is the per-update yaw limit in degrees passed to m_24991_. The constructor always
	 * overwrites the default.
	 */
	private float maxRotate = 90.0f;

	public ArcGroundMoveControl(Mob entitylivingIn, float maxRotate) {
		super(entitylivingIn);
		this.maxRotate = maxRotate;
	}

	/**
	 * Updates the task
	 */
	public void m_8126_() {
		if (this.f_24981_ == MoveControl.Operation.STRAFE) {
			// Reads a different speed attribute from the one the air controller uses.
			float speed = (float) this.f_24974_.m_21051_(Attributes.f_22279_).m_22135_();
			float moveSpeed = (float) this.f_24978_ * speed;
			float strafeX = this.f_24979_;
			float strafeZ = this.f_24980_;
			float length = Mth.m_14116_(strafeX * strafeX + strafeZ * strafeZ);

			// The clamp to at least 1 keeps inputs shorter than 1 from being scaled up to full
			// speed.
			if (length < 1.0F) {
				length = 1.0F;
			}

			length = moveSpeed / length;
			strafeX = strafeX * length;
			strafeZ = strafeZ * length;
			float sin = Mth.m_14031_(this.f_24974_.m_146908_() * 0.017453292F);
			float cos = Mth.m_14089_(this.f_24974_.m_146908_() * 0.017453292F);
			float offsetX = strafeX * cos - strafeZ * sin;
			float offsetZ = strafeZ * cos + strafeX * sin;
			PathNavigation navigation = this.f_24974_.m_21573_();
			if (navigation != null) {
				NodeEvaluator nodeEvaluator = navigation.m_26575_();
				// When the offset cell is not WALKABLE, the strafe is replaced with straight
				// forward movement at base speed.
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
			this.f_24981_ = MoveControl.Operation.WAIT;
		} else if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
			this.f_24981_ = MoveControl.Operation.WAIT;
			double dx = this.f_24975_ - this.f_24974_.m_20185_();
			double dz = this.f_24977_ - this.f_24974_.m_20189_();
			double dy = this.f_24976_ - this.f_24974_.m_20186_();
			double distSqr = dx * dx + dy * dy + dz * dz;
			// The stop threshold is tiny, within about 0.0005 blocks. Unlike the air controller,
			// it only zeroes forward input and leaves navigation running.
			if (distSqr < (double) 2.5000003E-7F) {
				this.f_24974_.m_21564_(0.0F);
				return;
			}

			// Subtracting 90 converts atan2 to yaw, so a target straight along +Z gives yaw 0.
			float targetYaw = (float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90;
			this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, maxRotate));

			this.f_24974_.m_7910_((float) (this.f_24978_ * this.f_24974_.m_21051_(Attributes.f_22279_).m_22135_()));

			// A jump starts when the target is higher than m_274421_ and the horizontal squared
			// distance is under max(1, m_20205_). With a width of 0.6 the limit is 1, so the
			// target must be within 1 block across.
			if (dy > this.f_24974_.m_274421_() && dx * dx + dz * dz < Math.max(1.0F, this.f_24974_.m_20205_())) {
				this.f_24974_.m_21569_().m_24901_();
				// Switching to JUMPING keeps later updates applying speed until the mob is back
				// down.
				this.f_24981_ = MoveControl.Operation.JUMPING;
			}
		} else if (this.f_24981_ == MoveControl.Operation.JUMPING) {
			this.f_24974_.m_7910_((float) (this.f_24978_ * this.f_24974_.m_21051_(Attributes.f_22279_).m_22135_()));

			// The controller leaves JUMPING only when m_20096_ is true, so a long fall keeps it
			// there.
			if (this.f_24974_.m_20096_()) {
				this.f_24981_ = MoveControl.Operation.WAIT;
			}
		} else {
			// WAIT and other operations zero forward input.
			this.f_24974_.m_21564_(0.0F);
		}
	}
}
