/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.audio.sound;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads a sound from assets into the SoundPool, by way of a copy in the cache folder. A missing
 * asset throws; a player that cannot load it is logged and gives a silent Sound.
 */
public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		File file = new File(pContext.getCacheDir(), "assets/" + pAssetPath);
		file.getParentFile().mkdirs();
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		int id = 0;
		try {
			id = pSoundManager.getSoundPool().load(file.getPath(), 1);
		} catch (RuntimeException e) {
			Log.e("AndEngine", "Failed loading sound " + pAssetPath, e);
		}
		if (id == 0) {
			Log.e("AndEngine", "Sound not loaded: " + pAssetPath);
		}
		return new Sound(pSoundManager, id, pAssetPath);
	}
}
