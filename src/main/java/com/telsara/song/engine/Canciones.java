/*
 * Plays a song's locally cached file with Android's MediaPlayer and keeps playback inside a window
 * that starts at inicio and lasts tiempo milliseconds, unless the song is marked whole (entera).
 * The constructor starts a background thread that polls four times a second. When playback passes
 * the end of the window, the thread seeks back to inicio, and it reports the position to the
 * listener. playCancion must run before the window logic does anything, and eliminar releases the
 * player and ends the thread.
 */
package com.telsara.song.engine;

import android.content.Context;
import android.media.MediaPlayer;

import com.utils.Utils;
import com.telsara.song.Juego;
import com.telsara.song.dao.tablas.Cancion;

public class Canciones implements Runnable {
	private MediaPlayer mp;
	private StreamMediaPlayer.IEngineListener listener;

	/**
	 * Window length and start, in milliseconds; tiempo stays at 2000 until a song sets it.
	 */
	private int tiempo = 2000, inicio;
	private boolean play = false;
	private boolean entera = false;
	/**
	 * volatile because eliminar sets it from a thread other than the polling loop.
	 */
	private volatile boolean pararThread = false;

	public Canciones(StreamMediaPlayer.IEngineListener listener) {
		this.listener = listener;
		// The poller starts here, before any player exists; it only touches mp once play is true.
		new Thread(this).start(); // inicarlo
	}

	public void pararCancion() {
		if (mp != null && mp.isPlaying())
			mp.stop();
	}

	public void playCancion(Juego c, Cancion cancion,boolean lst) {
		// Each call replaces the previous player, so only the newest MediaPlayer is kept.
		if (mp != null) mp.release();
		mp = new MediaPlayer();

		try {
			mp.setDataSource(StreamMediaPlayer.getFile(c, cancion.id + ".cache").getAbsolutePath());

			mp.prepare();
			cancion.cargar(mp.getDuration());

			inicio = (int) cancion.pos;
			entera = cancion.resuelta;
			// The window is the song's timeout in seconds plus two, so timeout 3 gives 5000 ms.
			tiempo = cancion.timeout * 1000 + 2000;

			mp.seekTo(inicio);
			mp.start();
			play = true;
			// lst decides whether this load announces onCargada; the position is reported either
			// way.
			if(lst)listener.onCargada(entera);
			listener.onCambiarPosicion(inicio, mp.getDuration());

		} catch (Exception e) {
			e.printStackTrace();
			listener.onError();
		}
	}

	// Pause, stop, resume, destroy
	public void pausa() {
		try {
			if (mp != null && mp.isPlaying())
				mp.pause();
		} catch (Exception e) {
		}
		play = false;
	}

	public void resumir() {
		if (mp != null)
			mp.start();
		play = true;
	}

	// Extras

	private void add(int t) {
		// If the widened window still ends before the track does, it only grows forward; otherwise
		// its start also moves back by t, never below 0. With duration 60000, inicio 56000, tiempo
		// 2000 and t 5000, the end would be 63000, so tiempo becomes 7000 and inicio 51000.
		if (inicio + tiempo + t < mp.getDuration()) {
			tiempo = tiempo + t;
		} else {
			tiempo = tiempo + t;
			inicio = inicio - t;
			if (inicio < 0) {
				inicio = 0;
			}
		}
	}

	public void addTiempo() {
		int size = 1000;
		add(size);
	}

	public void addTiempoExtra() {
		int size = 5000;
		add(size);
	}

	public void eliminar() {
		if (mp != null)
			mp.release();
		play = false;
		pararThread = true;
	}

	// Getters, setters

	public float getTiempoInicial() {
		return inicio;
	}

	public float getTimeout() {
		return tiempo;
	}

	public int getTiempoInicialMP() {
		return inicio;
	}

	public float getTiempoTotal() {
		return (mp != null ? mp.getDuration() : 0);
	}

	public void setEntera(boolean c) {
		this.entera = c;
	}


	@Override
	public void run() {
		while (!pararThread) {
			try {
				if (play) {
					// Unless the song is whole, passing the window's end loops back to its start.
					if (!entera && mp.getCurrentPosition() > inicio + tiempo) {
						mp.seekTo(inicio);
					}
					listener.onCambiarPosicion(mp.getCurrentPosition(), mp.getDuration());
				}

				// Exceptions are swallowed, so the poller only ends through pararThread.
				Thread.sleep(250);
			} catch (Exception e) {
			}
		}

	}

	// Actualizar inicio
	public void cambiarInicio(Context c, Cancion cancion, boolean resueltoCantante) {
		// Reiniciando valores
		tiempo = 2000;
		// A solved singer lengthens the new window from 2000 to 7000 ms.
		if (resueltoCantante) {
			tiempo = tiempo + 5000;
		}

		// Calculando nuevo inicio
		if (inicio > mp.getDuration() / 2) {
			// From the second half, the new start is Utils.getRnd(inicio - 10000); from the first
			// half, it is half the duration plus a random offset.
			inicio = Utils.getRnd(inicio - 10000);

		} else {
			inicio = (mp.getDuration() / 2) + Utils.getRnd((mp.getDuration() / 2) + 10000);
			// An offset that overshoots the track is pulled back to 6000 ms before the end.
			if (inicio > mp.getDuration()) {
				inicio = mp.getDuration() - 6000;
			}
		}

		// The new start is saved on the song so later plays begin there.
		cancion.pos = inicio;
		cancion.update();

		mp.seekTo(inicio);

	}

}
