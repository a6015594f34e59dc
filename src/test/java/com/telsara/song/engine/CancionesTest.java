/*
 * Exercises the song engines against files written into the game's cache. Canciones moves a
 * listening window and runs a thread. EngineSoundOld and EngineSound pick start points.
 * StreamMediaPlayer fills a cache from the song server and records the cached byte range in a
 * StreamHeader. mp3 writes a 240000-byte cache, and reproductor makes the shadow MediaPlayer
 * report one millisecond for every four cache bytes, so that cache lasts 60 s. Streaming tests
 * poll until loading ends and then stop the player with setParar(true).
 */
package com.telsara.song.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.telsara.song.Juego;
import com.telsara.song.PruebaBase;
import com.telsara.song.dao.tablas.Cancion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/** The song engines: the window, the start, the thread, and the streamed player's cache and positions. */
public class CancionesTest extends PruebaBase {

	/**
	 * A listener that ignores every callback, for tests that read state straight from the engines.
	 */
	private static final StreamMediaPlayer.IEngineListener NADA = new StreamMediaPlayer.IEngineListener() {
		public void onError() {}
		public void onCargada(boolean entera) {}
		public void onCambiarPosicion(float current, float total) {}
	};

	/** 60 s at 32 kbit/s: one MP3 frame header, then silence. */
	private static File mp3(Juego j, int id) throws Exception {
		// At 32 kbit/s, or 4000 bytes per second, 240000 bytes make 60 s; only the first four
		// bytes are set.
		byte[] mp3 = new byte[240000];
		System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xFB, 0x14, (byte) 0xC0}, 0, mp3, 0, 4);
		File f = StreamMediaPlayer.getFile(j, id + ".cache");
		Files.write(f.toPath(), mp3);
		return f;
	}

	/** The streamed player plays its cache through a descriptor: the cache's length at 32 kbit/s. */
	private static void reproductor(File cache) {
		// The length is read on each call, so the reported duration follows the cache as it
		// changes. Integer division turns bytes into ms: 240000 gives 60000 and 8001 gives 2000.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo((int) (cache.length() / 4), 0));
	}

	@Test
	public void alFinalDeLaCancionLaVentanaCreceHaciaAtrasSinPasarDe0() throws Exception {
		Juego j = Robolectric.buildActivity(Juego.class).get();
		mp3(j, 999);
		Cancion c = new Cancion(999, 1, "", "t", "s", "", 2000);
		Canciones e = new Canciones(NADA);
		// start, timeout in s, ms added; then start and window
		int[][] casos = {{1000, 0, 5000, 1000, 7000}, {57000, 0, 1000, 56000, 3000}, {500, 60, 1000, 0, 63000}};
		for (int[] k : casos) {
			c.pos = k[0];
			c.timeout = k[1];
			e.playCancion(j, c, false);
			// The third column only picks the call: 1000 means addTiempo and any other value means
			// addTiempoExtra.
			if (k[2] == 1000) e.addTiempo();
			else e.addTiempoExtra();
			assertEquals(k[3], e.getTiempoInicial(), 0);
			assertEquals(k[4], e.getTimeout(), 0);
		}
	}

	@Test
	public void eliminarParaElHiloDeLaCancion() throws Exception {
		// Threads alive before are excluded, so only threads started during the test are checked.
		// After the 600 ms pause, none of them may still have a Canciones frame on its stack.
		Set<Thread> antes = new HashSet<>(Thread.getAllStackTraces().keySet());
		new Canciones(NADA).eliminar();
		Thread.sleep(600);
		for (Map.Entry<Thread, StackTraceElement[]> h : Thread.getAllStackTraces().entrySet())
			if (!antes.contains(h.getKey()))
				for (StackTraceElement f : h.getValue()) assertNotEquals(Canciones.class.getName(), f.getClassName());
	}

	@Test
	public void otroInicioQuedaDentroDeLaCancionYSinCabeceraLoEligeElReproductor() throws Exception {
		// the load runs on a thread of its own, not queued on the shared executor
		ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(r).start());
		Juego j = Robolectric.buildActivity(Juego.class).get();
		File f = mp3(j, 995);
		final boolean[] cargada = {false};
		EngineSoundOld o = new EngineSoundOld(new IEngineListener() {
			public void onCargadaPost() {}
			public void onCargada() { cargada[0] = true; }
			public void onError() {}
			public void onCambiarPosicion(float actual, float total) {}
		});
		o.playCancion(j, "995", id -> f.getAbsolutePath(), 1000, false, 0);
		// Polls up to 50 times at 100 ms, about 5 s, for onCargada to fire.
		for (int k = 0; k < 50 && !cargada[0]; k++) esperar(100);
		assertTrue(cargada[0]);
		// Repeating the move 40 times checks that every new start stays below 60000 ms, the end of
		// the 60 s cache.
		for (int k = 0; k < 40; k++) {
			o.setInicio(1000);
			o.cambiarInicio(false);
			assertTrue(o.getTiempoInicial() < 60000);
		}
		o.eliminar();

		// the streamed engine, for a song whose header is gone (its cache deleted)
		ShadowPausedAsyncTask.overrideExecutor(r -> {});
		StreamMediaPlayer.getFile(j, "996.h").delete();
		EngineSound s = new EngineSound(j, NADA);
		s.cambiarInicio(j, new Cancion(996, 1, "0000001", "t", "s", "", 2000), false);
		// -1 is what the streamed engine reports when it leaves the start to the player.
		assertEquals(-1, s.getTiempoInicial(), 0);
		// The engine's private player is stopped through reflection so that it does not keep
		// running after the test.
		ReflectionHelpers.<StreamMediaPlayer>getField(s, "mp").setParar(true);
	}

	@Test
	public void unTrozoQueNoEstaEnLaCacheSeDescargaYLaCabeceraDiceDondeEmpieza() throws Exception {
		Juego j = Robolectric.buildActivity(Juego.class).get();
		File h = StreamMediaPlayer.getFile(j, "998.h"), cache = StreamMediaPlayer.getFile(j, "998.cache");
		reproductor(cache);
		// seconds 0 to 1 cached by an earlier fragment, then a random fragment of 2 s;
		// the same after a failed download, then seconds 10 to 12
		StreamHeader error = new StreamHeader(252000, 0, 4000, 32000);
		error.setError(true);
		// Each case holds a header, then the from and to seconds passed to playCancion.
		Object[][] casos = {{new StreamHeader(252000, 0, 4000, 32000), -1L, 2L}, {error, 10L, 12L}};
		for (Object[] k : casos) {
			((StreamHeader) k[0]).guardar(h);
			Files.write(cache.toPath(), new byte[4000]);
			StreamMediaPlayer smp = new StreamMediaPlayer(j);
			smp.playCancion(998, servidor.getUrlBase() + "0000001", (Long) k[1], (Long) k[2], false);
			for (int n = 0; n < 50 && smp.isDescargando(); n++) Thread.sleep(100);
			smp.setParar(true);
			StreamHeader leida = StreamHeader.deserializar(h);
			// Every case ends with 8001 cache bytes and a header whose range is 8000 bytes, or 2
			// s, starting at from × 4000. For from 10 that is ini 40000 and fin 48000.
			assertEquals(8001, cache.length());
			assertEquals(smp.getFrom() * 4000, leida.getIni(), 0);
			assertEquals(leida.getIni() + 8000, leida.getFin(), 0);
		}
	}

	@Test
	public void elTrozoDeUnaCacheParcialDaSuPosicionDesdeElPrincipioDeLaCancion() throws Exception {
		Juego j = Robolectric.buildActivity(Juego.class).get();
		File cache = StreamMediaPlayer.getFile(j, "997.cache");
		reproductor(cache);
		// seconds 10 to 30 cached; the fragment from second 20 to 22
		new StreamHeader(252000, 40000, 120000, 32000).guardar(StreamMediaPlayer.getFile(j, "997.h"));
		Files.write(cache.toPath(), new byte[80000]);
		List<Float> pos = new CopyOnWriteArrayList<>();
		StreamMediaPlayer smp = new StreamMediaPlayer(j);
		smp.setListener(new StreamMediaPlayer.IEngineListener() {
			public void onError() {}
			public void onCargada(boolean entera) {}
			public void onCambiarPosicion(float current, float total) { pos.add(current); }
		});
		smp.playCancion(997, servidor.getUrlBase() + "0000001", 20, 22, false);
		esperar(1000);
		smp.setParar(true);
		// The last position must lie between 20000 and 22000 ms. That shows positions count from
		// the song's start: counting from the cache's first byte would give 10000 to 12000.
		float p = pos.get(pos.size() - 1);
		assertTrue(p >= 20000 && p <= 22000);
	}
}
