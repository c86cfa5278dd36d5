/*
 * Defines one constant walk cycle, one unit long, for six parts named leg, leg2, leg3, leg6, leg7
 * and leg8. The whole definition is built in a single builder chain when the class loads and is
 * closed by m_232282_. Each part gets one channel of four keyframes on the same target, each
 * holding a three-axis vector from KeyframeAnimations.m_253186_. The class keeps no other state,
 * so reading WALK is the only way to use it.
 */
package net.selterel.arcraiders.client.model.anim;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * A holder for the constant below, with no instance state and no reason to construct it.
 */
public class BastionAnimations {
	/**
	 * Each channel ends on the vector it starts with, so time 1 equals time 0 and a restart has no
	 * jump. Legs come in mirrored pairs half a cycle apart: leg at 0 is (-12.5103, 12.7658,
	 * -9.7142) and leg8 at 0.5 is (-12.5103, -12.7658, 9.7142), with the second and third axes
	 * negated. leg2 with leg7 and leg3 with leg6 follow the same rule. The extra key sits at 0.75
	 * for leg, leg2 and leg6, and at 0.25 for the other three. It alone uses f_232229_ instead of
	 * f_232230_. Editing one leg without its partner breaks this symmetry.
	 */
	public static final AnimationDefinition WALK = AnimationDefinition.Builder.m_232275_(1F).m_232274_()
			.m_232279_("leg",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(-12.5103F, 12.7658F, -9.7142F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(7.9072F, -13.6331F, 4.819F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.75F, KeyframeAnimations.m_253186_(-10.2177F, -4.8856F, -14.3957F),
									AnimationChannel.Interpolations.f_232229_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(-12.5103F, 12.7658F, -9.7142F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg2",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(-6.4099F, 13.9027F, 3.0367F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(9.0282F, -13.4275F, -6.0533F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.75F, KeyframeAnimations.m_253186_(7.5002F, 3.4852F, -12.8096F),
									AnimationChannel.Interpolations.f_232229_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(-6.4099F, 13.9027F, 3.0367F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg3",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(5.4098F, -14.0114F, -0.6653F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.25F, KeyframeAnimations.m_253186_(0F, 0F, -10.67F),
									AnimationChannel.Interpolations.f_232229_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(-5.4098F, 14.0114F, -0.6653F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(5.4098F, -14.0114F, -0.6653F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg6",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(-5.4098F, -14.0114F, 0.6653F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(5.4098F, 14.0114F, 0.6653F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.75F, KeyframeAnimations.m_253186_(0F, 0F, 10.67F),
									AnimationChannel.Interpolations.f_232229_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(-5.4098F, -14.0114F, 0.6653F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg7",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(9.0282F, 13.4275F, 6.0533F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.25F, KeyframeAnimations.m_253186_(7.5002F, -3.4852F, 12.8096F),
									AnimationChannel.Interpolations.f_232229_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(-6.4099F, -13.9027F, -3.0367F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(9.0282F, 13.4275F, 6.0533F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg8",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									new Keyframe(0F, KeyframeAnimations.m_253186_(7.9072F, 13.6331F, -4.819F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.25F, KeyframeAnimations.m_253186_(-10.2177F, 4.8856F, 14.3957F),
											AnimationChannel.Interpolations.f_232229_),
									new Keyframe(0.5F, KeyframeAnimations.m_253186_(-12.5103F, -12.7658F, 9.7142F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1F, KeyframeAnimations.m_253186_(7.9072F, 13.6331F, -4.819F),
											AnimationChannel.Interpolations.f_232230_) }))
			.m_232282_();
}
