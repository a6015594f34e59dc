/*
 * Downloads each given song in the background into a .cache file from StreamMediaPlayer.getFile,
 * skipping songs whose file already exists. Sprite changes and the game's onDownload callback are
 * posted to the update thread: downloading before the transfer, downloaded after it, error on
 * failure. The current field holds the song in transfer, which isCurrent reports.
 */
package com.telsara.song.tareas;

import android.os.AsyncTask;
import android.util.Log;

import com.telsara.song.Juego;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.engine.StreamMediaPlayer;
import com.telsara.song.engine.parser.GoEar;
import com.telsara.song.sprites.CancionSprite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TareaDownload extends AsyncTask<Cancion, Boolean, Boolean> {
	
	private Juego juego;
	public Cancion current;
	
	public TareaDownload(Juego juego) {
		this.juego = juego;
	}

	@Override
	protected Boolean doInBackground(Cancion... canciones) {
		GoEar ge = new GoEar();
		for (final Cancion cancion : canciones) {
			try {
				// Only download songs not already cached, unless the task was cancelled
				if (!isCancelled() && !StreamMediaPlayer.getFile(this.juego,
						String.valueOf(cancion.id).concat(".cache")).exists()) {
					// The marks and the game change on the update thread, so the entity tree is not
					// changed while the engine walks it.
					juego.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							juego.getPaginador().getItem(cancion).downloading();
						}
					});
					download(cancion, ge);
					juego.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							juego.onDownload(cancion);
							juego.getPaginador().getItem(cancion).downloaded();
						}
					});
					Log.i(getClass().getName(), "Cancion descargada "+cancion.id);
				}
			} catch (Exception e) {
				// On any failure the partial cache file is deleted, so a later run does not find
				// it, treat the song as cached and skip it.
				File fileError = StreamMediaPlayer.getFile(this.juego,
						String.valueOf(cancion.id).concat(".cache"));
				fileError.delete();
				final CancionSprite cancionSprite = juego.getPaginador().getItem(cancion);
				juego.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						cancionSprite.error();
					}
				});
				Log.e(getClass().getName(), "Problema con cancion "+cancion.id);
				e.printStackTrace();
			}
			// Cleared after every song, whether it was skipped, downloaded or failed.
			current = null;
		}
		return null;
	}

	private void download(Cancion cancion, GoEar ge) throws Exception {
		// Set before the request so isCurrent reports this song for the whole transfer.
		current = cancion;
		// The address fetched comes from GoEar.getFile applied to the song's url field.
		URL url = new URL(ge.getFile(cancion.url));
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		urlConnection.setRequestMethod("GET");
		urlConnection.setDoOutput(true);
		urlConnection.connect();
		File file = StreamMediaPlayer.getFile(this.juego,
				String.valueOf(cancion.id).concat(".cache"));
		FileOutputStream fileOutput = new FileOutputStream(file);
		InputStream inputStream = urlConnection.getInputStream();
		byte[] buffer = new byte[4096];
		int bufferLength = 0; 
		// Copies up to 4096 bytes per read until read returns -1 at the end of the stream.
		while ((bufferLength = inputStream.read(buffer)) > 0) {
			fileOutput.write(buffer, 0, bufferLength);
		}
		fileOutput.close();
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		Log.i(getClass().getName(), "Tarea descarga cancelada");
	}
	
	/**
	 * Compares by id, so another Cancion object with the same id also matches; false when no song
	 * is in transfer.
	 */
	public boolean isCurrent(Cancion cancion) {
		return current != null && cancion.id == current.id;
	}
	
}
