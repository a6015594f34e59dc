package com.telsara.song.engine;

import static org.junit.Assert.assertEquals;

import com.telsara.song.Juego;
import com.telsara.song.PruebaBase;
import com.telsara.song.dao.tablas.Cancion;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;

/** The song's window grows by the added time, and at the end of the song it grows backwards. */
public class CancionesTest extends PruebaBase {

	@Test
	public void alFinalDeLaCancionLaVentanaCreceHaciaAtrasSinPasarDe0() throws Exception {
		Juego j = Robolectric.buildActivity(Juego.class).get();
		// 60 s at 32 kbit/s: one MP3 frame header, then silence
		byte[] mp3 = new byte[240000];
		System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xFB, 0x14, (byte) 0xC0}, 0, mp3, 0, 4);
		Files.write(StreamMediaPlayer.getFile(j, "999.cache").toPath(), mp3);
		Cancion c = new Cancion(999, 1, "", "t", "s", "", 2000);
		Canciones e = new Canciones(new StreamMediaPlayer.IEngineListener() {
			public void onError() {}
			public void onCargada(boolean entera) {}
			public void onCambiarPosicion(float current, float total) {}
		});
		// start, timeout in s, ms added; then start and window
		int[][] casos = {{1000, 0, 5000, 1000, 7000}, {57000, 0, 1000, 56000, 3000}, {500, 60, 1000, 0, 63000}};
		for (int[] k : casos) {
			c.pos = k[0];
			c.timeout = k[1];
			e.playCancion(j, c, false);
			if (k[2] == 1000) e.addTiempo();
			else e.addTiempoExtra();
			assertEquals(k[3], e.getTiempoInicial(), 0);
			assertEquals(k[4], e.getTimeout(), 0);
		}
	}
}
