/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.audio.sound;

/** A short sound loaded into the SoundPool; soundID 0 (failed load) plays nothing. */
public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private final String mAssetPath;

	public Sound(SoundManager pSoundManager, int pSoundID, String pAssetPath) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
		mAssetPath = pAssetPath;
	}

	public void play() {
		if (mSoundID != 0) {
			float v = Math.max(0, Math.min(1, mSoundManager.getMasterVolume()));
			mSoundManager.getSoundPool().play(mSoundID, v, v, 1, 0, 1);
		}
	}

	public String getAssetPath() {
		return mAssetPath;
	}
}
