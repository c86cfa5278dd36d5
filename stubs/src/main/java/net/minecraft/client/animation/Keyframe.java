// Stand-in for Minecraft 1.20.1's Keyframe: a time, a target vector and how to interpolate toward it.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {}
