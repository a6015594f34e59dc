/*
 * Tests of the hint menu opened from the keyboard's extra key. Each row costs coins that are taken
 * from Jugador, and the prices follow from the tests: information 10, singer 5, another position 3
 * and one second 1. Once the singer is used its row disappears, so the later rows move up by one.
 * Each test first sets the coins directly in the database, then opens level 1 and selects its
 * first song.
 */
package com.telsara.song;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.telsara.song.dao.WelroNorBD;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.engine.Canciones;
import com.telsara.song.engine.StreamMediaPlayer;
import com.telsara.song.helper.ResponderHelper;
import com.telsara.song.sprites.Alert;
import com.telsara.song.sprites.Boton;
import com.telsara.song.sprites.CancionSprite;
import com.utils.bd.BD;

import org.andengine.entity.text.Text;
import org.junit.Test;

import java.util.ArrayList;

import stubs.Arranque;

/** The hints menu of the hint key: info, singer, another position, one second, and too few coins. */
public class JuegoPistasTest extends PruebaBase {

	/** The first box of the level, once its song is in the cache. */
	static CancionSprite primera(Juego j) {
		CancionSprite caja = buscar(j.getScene(), CancionSprite.class).get(0);
		// Waits up to 50 × 100 ms; the box is returned even if its file never appears.
		for (int k = 0; k < 50 && !StreamMediaPlayer.getFile(j, caja.getCancion().id + ".cache").exists(); k++) esperar(100);
		return caja;
	}

	/** Level 1 with the given coins, its first song selected and loaded. */
	private Juego jugar(int monedas) {
		new WelroNorBD(app);
		// Coins are written straight into the Jugador row before the level opens.
		BD.get().getWritableDatabase().execSQL("update Jugador set pistas=" + monedas);
		Juego j = abrirJuego(1);
		Arranque.tocarCentro(j, primera(j));
		esperar(2500);
		return j;
	}

	private ViewGroup menu(Juego j) {
		// Touching the extra key opens a popup whose tracks group holds one child per hint row.
		Arranque.tocarCentro(j, Juego.getGui().getTeclado().getTeclaExtra());
		return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
	}

	/**
	 * Opens a fresh menu for every use, because the rows can change after a hint is used.
	 */
	private void usar(Juego j, int fila) {
		menu(j).getChildAt(fila).performClick();
		esperar(100);
	}

	@Test
	public void informacionCuesta10LaPrimeraVezYLuegoEsGratis() {
		// With exactly 10 coins, information leaves 0. Its alert text carries the year and the
		// hint text of the singers and of the title.
		Juego j = jugar(10);
		Cancion c = Juego.getGui().getSeleccion().getCancion();
		usar(j, 0);
		assertEquals(0, Jugador.get().pistas);
		String info = buscar(Juego.getGui().getAlert(), Text.class, new ArrayList<>()).get(0).getText().toString();
		assertTrue(info.contains("Año " + c.anyo));
		assertTrue(info.contains(ResponderHelper.getTextoPistas(c.getCantantes())));
		assertTrue(info.contains(ResponderHelper.getTextoPistas(c.cancion)));
		j.onBackPressed();
		esperar(600);
		ViewGroup m = menu(j);
		// The second time, the row reads as free and opens the alert without charging coins.
		assertEquals("Información gratis", ((TextView) m.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
		m.getChildAt(0).performClick();
		esperar(100);
		assertNotNull(Juego.getGui().getAlert());
		assertEquals(0, j.getJugador().pistas);

		// closed and shown again, it keeps its accept button
		Alert a = Juego.getGui().getAlert();
		j.onBackPressed();
		esperar(600);
		a.mostrar();
		// The alert, closed and shown again, still holds exactly one Boton.
		assertEquals(1, buscar(a, Boton.class, new ArrayList<>()).size());
	}

	@Test
	public void cantanteOtroTrozoYUnSegundoCobranYCambianLaCancion() {
		// The coins go from 9 to 4 for the singer, which adds 5000 ms and stores timeout 5. After
		// that the menu has three rows.
		Juego j = jugar(9);
		CancionSprite caja = Juego.getGui().getSeleccion();
		Cancion c = caja.getCancion();
		Canciones e = j.getEngineSound();
		float tiempo = e.getTimeout();
		usar(j, 1);
		assertEquals(4, j.getJugador().pistas);
		assertTrue(c.resueltoCantante);
		assertEquals(c.getCantantes(), caja.getTxt().getText().toString());
		assertEquals(tiempo + 5000, e.getTimeout(), 0);
		assertEquals(5, c.timeout);
		assertEquals(3, menu(j).getChildCount());

		float inicio = e.getTiempoInicial();
		// Row 1 is now another position: 4 to 1 coins, with a new start time that is saved as the
		// song's pos.
		usar(j, 1);
		assertEquals(1, j.getJugador().pistas);
		assertNotEquals(inicio, e.getTiempoInicial(), 0);
		assertEquals(e.getTiempoInicial(), Cancion.getById(c.id).pos, 0);

		tiempo = e.getTimeout();
		// One second costs the last coin, adds 1000 ms and stores timeout 6; pistasUsadas is 9,
		// made of 5 + 3 + 1.
		usar(j, 2);
		assertEquals(0, Jugador.get().pistas);
		assertEquals(tiempo + 1000, e.getTimeout(), 0);
		Cancion guardada = Cancion.getById(c.id);
		assertEquals(6, guardada.timeout);
		assertEquals(9, guardada.pistasUsadas);
	}

	@Test
	public void conUnaMonedaMenosQueSuPrecioCadaPistaAvisaYNoCobra() {
		Juego j = jugar(0);
		// Each pair is a row and a coin count one below that row's price. Nothing is charged, the
		// no-coins text shows, and pistasUsadas stays 0.
		int[][] filaYMonedas = {{0, 9}, {1, 4}, {2, 2}, {3, 0}};
		for (int[] k : filaYMonedas) {
			j.getJugador().pistas = k[1];
			usar(j, k[0]);
			assertEquals(k[1], j.getJugador().pistas);
			assertTrue(textos(j.getScene()).contains(j.getString(R.string.noMonedas)));
			esperar(1500);
		}
		assertEquals(0, Juego.getGui().getSeleccion().getCancion().pistasUsadas);
	}
}
