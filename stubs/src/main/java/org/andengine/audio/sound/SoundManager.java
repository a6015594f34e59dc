/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.audio.sound;

import android.media.SoundPool;

/** Holds the SoundPool that plays the sounds and their master volume. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();
	private float mMasterVolume = 1;

	public SoundPool getSoundPool() {
		return mSoundPool;
	}

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}

	public void release() {
		mSoundPool.release();
	}
}
