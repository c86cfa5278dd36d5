/*
 * Plays a sound that follows an entity. Each tick it copies the emitter's position into the sound
 * and rescales the volume by the camera's distance. Once the emitter's m_213877_ check reports
 * true, it stops itself instead. The constructor's volume sets both the starting level and the
 * distance at which the sound fades to silence.
 */
package net.selterel.arcraiders.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class MovingSoundInstance extends AbstractTickableSoundInstance {
	
	private final Entity soundEmitter;
	/**
	 * Twice the constructor volume, in blocks; the tick method drives the volume to zero at this
	 * distance.
	 */
	private final float fadeDistance;
	
	public MovingSoundInstance(Entity entity, SoundEvent sound, SoundSource category, float soundVolume, float soundPitch) {
		super(sound, category, SoundInstance.m_235150_());
		this.soundEmitter = entity;
		this.f_119579_ = 0;
		
		this.f_119573_ = soundVolume;
		this.fadeDistance = soundVolume*2;
		this.f_119574_ = soundPitch;
		
		// The starting position is copied from the entity, so the sound begins at the emitter
		// before the first tick runs.
		this.f_119575_ = (float) entity.m_20185_();
		this.f_119576_ = (float) entity.m_20186_();
		this.f_119577_ = (float) entity.m_20189_();
	}
	
	@Override
	public boolean m_7767_() {
		return !soundEmitter.m_20067_();
	};
	
	@Override
	public boolean m_7784_() {
		return true;
	};
	
	public void m_7788_() {
		if(soundEmitter.m_213877_()) {
			this.m_119609_();
		} else {
			this.f_119575_ = (float) soundEmitter.m_20185_();
			this.f_119576_ = (float) soundEmitter.m_20186_();
			this.f_119577_ = (float) soundEmitter.m_20189_();
			// With no camera entity, the volume keeps its previous value rather than being
			// recalculated.
			if (Minecraft.m_91087_().m_91288_() != null) {
				// fade out linearly with the camera's distance to the emitter
				float distance = Minecraft.m_91087_().m_91288_().m_20270_(soundEmitter);
				// With soundVolume 8, fadeDistance is 16: at distance 4 the volume is 12/16 = 0.75,
				// and at 16 or more it is 0.
				float modifiedVolume = Math.max(this.fadeDistance -distance,0);
				this.f_119573_ = modifiedVolume/this.fadeDistance;
			}
		}
	};
	
}
