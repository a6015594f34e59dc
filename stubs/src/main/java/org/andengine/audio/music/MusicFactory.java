/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.audio.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads music from assets into a prepared MediaPlayer, by way of a copy in the cache folder. A
 * missing asset throws; a player that cannot load it is logged and the Music stays silent.
 */
public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		File file = new File(pContext.getCacheDir(), "assets/" + pAssetPath);
		file.getParentFile().mkdirs();
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(file.getPath());
			player.prepare();
		} catch (IOException | RuntimeException e) {
			Log.e("AndEngine", "Failed loading music " + pAssetPath, e);
		}
		return new Music(pMusicManager, player, pAssetPath);
	}
}
