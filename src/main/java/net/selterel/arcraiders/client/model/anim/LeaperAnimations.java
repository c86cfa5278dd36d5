/*
 * Defines one constant walk cycle, one unit long, across nine channels, all built in a single
 * builder chain at class load. Eight legs swing in two alternating groups of four, while a ninth
 * channel, frontRight, is held still. Every channel with more than one keyframe ends on the vector
 * it opens with, so a restart of the cycle lines up. Apart from frontRight's single key, every
 * keyframe uses the f_232230_ interpolation.
 */
package net.selterel.arcraiders.client.model.anim;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * A holder for the constant below, with no instance state and no reason to construct it.
 */
public class LeaperAnimations {
	/**
	 * leg, leg3, leg10 and leg12 are posed at times 0 and 1 and sit at (0, 0, 0) at 0.5. leg7,
	 * leg9, leg4 and leg6 do the reverse, so at times 0, 0.5 and 1 one group is at zero while the
	 * other is posed. Pairs mirror with a 0.5 shift: leg at 0 is (-17.4703, 17.9854, 1.0905) and
	 * leg4 at 0.5 is (-17.4703, -17.9854, -1.0905). leg10 and leg7 pair the same way, and leg3's
	 * 17.5 and leg12's 12.5 become -17.5 on leg6 and -12.5 on leg9. frontRight's one key at 0
	 * keeps that part at zero throughout.
	 */
	public static final AnimationDefinition WALK = AnimationDefinition.Builder.m_232275_(1F).m_232274_()
			.m_232279_("leg",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(-17.4703F, 17.9854F, 1.0905F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.8333F, KeyframeAnimations.m_253186_(-11.6471F, 13.0126F, -9.2207F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(-17.4703F, 17.9854F, 1.0905F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg3",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 17.5F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1F, KeyframeAnimations.m_253186_(0F, 0F, 17.5F),
											AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg10",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(17.4703F, -17.9854F, 1.0905F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.3333F, KeyframeAnimations.m_253186_(8.2642F, -10.561F, -9.3425F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(17.4703F, -17.9854F, 1.0905F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg12",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 12.5F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1F, KeyframeAnimations.m_253186_(0F, 0F, 12.5F),
											AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("frontRight",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232229_) }))
			.m_232279_("leg7",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(17.4703F, 17.9854F, -1.0905F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.8333F, KeyframeAnimations.m_253186_(8.2642F, 10.561F, 9.3425F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg9",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5F, KeyframeAnimations.m_253186_(0F, 0F, -12.5F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg4",
					new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
							new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.3333F, KeyframeAnimations.m_253186_(-11.6471F, -13.0126F, 9.2207F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(0.5F, KeyframeAnimations.m_253186_(-17.4703F, -17.9854F, -1.0905F),
									AnimationChannel.Interpolations.f_232230_),
							new Keyframe(1F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
									AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("leg6",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									new Keyframe(0F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(0.5F, KeyframeAnimations.m_253186_(0F, 0F, -17.5F),
											AnimationChannel.Interpolations.f_232230_),
									new Keyframe(1F, KeyframeAnimations.m_253186_(0F, 0F, 0F),
											AnimationChannel.Interpolations.f_232230_) }))
			.m_232282_();
}
