/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.audio.music;

import android.media.MediaPlayer;
import android.util.Log;

/** A MediaPlayer; a player that failed to load logs its errors instead of throwing. */
public class Music {
	private final MediaPlayer mMediaPlayer;
	private final String mAssetPath;

	public Music(MusicManager pMusicManager, MediaPlayer pMediaPlayer, String pAssetPath) {
		mMediaPlayer = pMediaPlayer;
		mAssetPath = pAssetPath;
	}

	private boolean run(String pWhat, Runnable pAction) {
		try {
			pAction.run();
			return true;
		} catch (RuntimeException e) {
			Log.e("AndEngine", "Music " + pWhat + " failed: " + mAssetPath, e);
			return false;
		}
	}

	public void play() {
		run("play", mMediaPlayer::start);
	}

	public void pause() {
		run("pause", mMediaPlayer::pause);
	}

	public void stop() {
		run("stop", mMediaPlayer::stop);
	}

	public void seekTo(int pMilliseconds) {
		run("seek", () -> mMediaPlayer.seekTo(pMilliseconds));
	}

	public void setLooping(boolean pLooping) {
		run("loop", () -> mMediaPlayer.setLooping(pLooping));
	}

	public boolean isPlaying() {
		try {
			return mMediaPlayer.isPlaying();
		} catch (RuntimeException e) {
			return false;
		}
	}

	public String getAssetPath() {
		return mAssetPath;
	}
}
