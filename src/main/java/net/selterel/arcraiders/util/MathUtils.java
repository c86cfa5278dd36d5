package net.selterel.arcraiders.util;

import java.util.Random;

import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class MathUtils {
	private static final Random random = new Random();

	/**
	 * A random value between -r and r.
	 */
	public static float rFloat(float r) {
		return (random.nextFloat() * 2.0F - 1.0F) * r;
	}

	/**
	 * Turns a body-space offset (x to the side, y up, z forward) by roll, then pitch, then yaw, all in
	 * degrees, so a part offset follows the body. The entity position is not added.
	 */
	public static Vector3f transformPos(Vector3f offset, float yaw, double pitch, double roll) {
		return new Vector3f(offset).rotateZ((float) Math.toRadians(roll)).rotateX((float) Math.toRadians(pitch)).rotateY((float) Math.toRadians(-yaw));
	}

	/**
	 * A random point on the same height, distance blocks away from origin.
	 */
	public static Vec3 generatePositionAway(Vec3 origin, int distance) {
		double angle = random.nextDouble() * Math.PI * 2.0D;
		return origin.m_82520_(Math.cos(angle) * distance, 0.0D, Math.sin(angle) * distance);
	}
}
