/*
 * Plays a song through one reused Android MediaPlayer, keeping playback in a window of tiempo ms
 * from inicio unless the song is whole. playCancion stores the window and starts a Cargar task on
 * the UI thread, which resets the player and prepares the parser's file. The OnPreparedListener
 * seeks, starts and reports onCargada or onCargadaPost, or stops if pararCancion cleared play in
 * the meantime. A thread started in the constructor polls every 100 ms, either looping the window
 * or turning on looping for a whole song, and it runs until eliminar.
 */
package com.telsara.song.engine;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.utils.Utils;
import com.telsara.song.Juego;
import com.telsara.song.engine.parser.Parser;

public class EngineSoundOld {
	private IEngineListener listener;
	private int tiempo = 2000, inicio;
	/**
	 * play records whether a load is wanted; pararCancion clears it so a prepare that finishes
	 * later stops instead of starting.
	 */
	private boolean play = false;
	private boolean entera = false;
	/**
	 * volatile because eliminar sets it from a thread other than the poller.
	 */
	private volatile boolean pararThread = false;

	private MediaPlayer mp;

	private Cargar tarea;

	public EngineSoundOld(IEngineListener l) {
		listener = l;
		mp = new MediaPlayer();
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				if (listener != null)
					listener.onError();
				try {
					mp.reset();// El error devuelve el estado a idle por lo
								// que necesitamos reiniciarlo
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false lets MediaPlayer go on to call its completion listener, if one
				// is set.
				return false;
			}
		});
		mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (play) {

					if (inicio == -1)
						inicio = Utils.getRnd(mp.getDuration() - (tiempo * 2));
					// A whole song is not seeked, so it plays from the start of the file rather
					// than from inicio.
					if (!entera)
						mp.seekTo(inicio);
					Log.d("WhatSound", "El inicio está en : " + inicio);
					mp.start();
					if (!entera) {
						listener.onCargada();
					} else {
						listener.onCargadaPost();
					}

				} else {
					Log.d("WhatSound", "Se ha parado!");
					mp.stop();
				}
			}
		});

		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!pararThread) {
					try {
						Thread.sleep(100);
						if (mp.isPlaying()) {
							if (!entera) {
								if (mp.getCurrentPosition() > inicio + tiempo) {
									mp.seekTo(inicio);
								}
							} else {
								// A whole song loops the full track instead of the window; the
								// next Cargar switches looping off again.
								if (!mp.isLooping())
									mp.setLooping(true);
							}
							listener.onCambiarPosicion(mp.getCurrentPosition(),
									mp.getDuration());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		t.start();
	}

	/*-----------------
	 * Controles de la reproduccion
	 * -----------------*/

	public void pararCancion() {
		if (mp.isPlaying())
			mp.stop();
		play = false;
	}

	public void playCancion(Juego c, final String id, final Parser p,
			int inicio, boolean entera, int timeout) {
		this.inicio = inicio;
		this.entera = entera;
		this.tiempo = timeout * 1000 + 2000;
		c.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tarea != null)
					tarea.cancel(true);
				tarea = new Cargar(id, p);
				tarea.execute("");
			}
		});
	}

	public void pausa() {
		try {
			// Pause and resume act only while a load is wanted, and they fall back to stop if the
			// player throws.
			if (play)
				if (mp.isPlaying())
					mp.pause();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				mp.stop();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	public void resumir() {
		try {
			if (play)
				if (!mp.isPlaying()) {
					mp.start();
				}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				mp.stop();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
	}

	// Extras

	public void addTiempo() {
		int size = 1000;

		// Grows forward by 1000 ms if the window still fits; otherwise the start also shifts back,
		// clamped at 0. With duration 30000, inicio 27000 and tiempo 2000, the sum 30000 is not
		// below 30000, so tiempo becomes 3000 and inicio 26000.
		if (this.inicio + this.tiempo + size < mp.getDuration()) {
			this.tiempo = this.tiempo + size;
		} else {
			this.tiempo = this.tiempo + size;
			this.inicio = this.inicio - size;
			if (inicio < 0) {
				inicio = 0;
			}
		}
	}

	public void addTiempoExtra() {
		int size = 5000;
		if (this.inicio + this.tiempo + size < mp.getDuration()) {
			this.tiempo = tiempo + size;
		} else {
			this.tiempo = this.tiempo + size;
			this.inicio = this.inicio - size;
			if (inicio < 0) {
				inicio = 0;
			}
		}
	}

	public void eliminar() {
		// Release runs in finally so it is attempted even if stop or reset throws; the poller ends
		// afterwards.
		try {
			if (mp.isPlaying())
				mp.stop();
			mp.reset();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				mp.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		pararThread = true;
	}

	/*-----------------
	 * Extras
	 * -----------------*/

	public void setEntera(boolean c) {
		this.entera = c;
	}

	/*-----------------
	 * Getter, setters.
	 * -----------------*/

	public float getTiempoTotal() {
		// Reports 0 whenever nothing is playing, including while paused.
		return (mp.isPlaying() ? mp.getDuration() : 0);
	}

	public float getTiempoInicial() {
		return inicio;
	}

	public float getTimeout() {
		return tiempo;
	}

	/*-----------------
	 * Getter, setters.
	 * -----------------*/

	public void setInicio(int nuevaPos) {
		inicio = nuevaPos;
	}

	public void cambiarInicio(boolean resueltoCantante) {
		// Default
		tiempo = 2000;
		if (resueltoCantante) {
			// A solved singer grows the window by 5000 ms; this may also move inicio back before
			// the comparison below.
			addTiempoExtra();
		}

		// Calculando nuevo inicio
		if (inicio > mp.getDuration() / 2) {
			inicio = Utils.getRnd(inicio - 10000);
			mp.seekTo(inicio);
		} else {
			// From the first half, the start jumps past the midpoint by a random offset and is
			// pulled back to 6000 ms before the end if it overshoots.
			inicio = (mp.getDuration() / 2)
					+ Utils.getRnd((mp.getDuration() / 2) + 10000);
			if (inicio > mp.getDuration())
				inicio = mp.getDuration() - 6000;
			mp.seekTo(inicio);
		}
	}

	class Cargar extends AsyncTask<String, String, String> {
		private String id;
		private Parser p;

		public Cargar(String id, Parser p) {
			this.id = id;
			this.p = p;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// play is set before preparing so the prepared listener starts playback rather
				// than stopping it.
				play = true;
				if (mp.isPlaying())
					mp.stop();
				mp.reset();
				// Looping left on by a previous whole song is cleared for the new one.
				mp.setLooping(false);
				mp.setDataSource(p.getFile(id));
				// prepare() blocks, so it stays in the background task and off the UI thread.
				mp.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				if (listener != null)
					listener.onError();
				try {
					mp.reset();// El error devuelve el estado a idle por lo que
								// necesitamos reiniciarlo
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
			// Cleared only if no newer load has replaced this task, so that one can still be cancelled.
			if (tarea == this)
				tarea = null;
			return null;
		}

	}

}
