/*
 * Tests that open level 1 in Juego, select a song box by touching the scene, and then check
 * playback, the keyboard and how answers are scored. The fields are shared by the helpers and the
 * tests: abrir fills ac, j, s and texto, and jugar calls abrir before it sets caja and c. Playback
 * is checked by reading the sound engine's private mp field through reflection. Answers are typed
 * with Arranque.escribir into the first TextoCursor and sent with the OK key.
 */
package com.telsara.song;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.telsara.song.dao.WelroNorBD;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.engine.StreamMediaPlayer;
import com.telsara.song.gui.teclado.TeclaIcono;
import com.telsara.song.gui.teclado.TeclaMax;
import com.telsara.song.gui.teclado.Teclado;
import com.telsara.song.sprites.CancionSprite;
import com.telsara.song.sprites.ResueltoSprite;
import com.telsara.song.sprites.TextoCursor;
import com.telsara.song.sprites.TiempoSprite;
import com.utils.bd.BD;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.Arranque;

/** Playing a song of level 1: selecting it, play/pause, the keyboard and the answers. */
public class JuegoJugarTest extends PruebaBase {

	/**
	 * These stay null until abrir, or jugar for caja and c, has run in the same test.
	 */
	private ActivityController<Juego> ac;
	private Juego j;
	private Scene s;
	private CancionSprite caja;
	private Cancion c;
	private TextoCursor texto;

	/**
	 * Builds the database and a set-up Juego for level 1, waits 500 ms, and then takes the scene's
	 * first TextoCursor as the answer field.
	 */
	private void abrir() {
		new WelroNorBD(app);
		ac = Robolectric.buildActivity(Juego.class, new Intent(app, Juego.class).putExtra(Juego.PARAM_NIVEL, 1)).setup();
		j = ac.get();
		esperar(500);
		s = j.getScene();
		texto = buscar(s, TextoCursor.class).get(0);
	}

	/** Selects the first box on screen whose title and singer are plain letters, once its song is cached. */
	private void jugar() {
		abrir();
		// The title and singer together must be only ASCII letters and spaces, so the tests can
		// later type them as answers. If no on-screen box matches, caja stays unset and reading
		// its song fails.
		for (CancionSprite k : buscar(s, CancionSprite.class)) {
			if (k.getX() < 480 && (k.getCancion().cancion + k.getCancion().cantante).matches("[A-Za-z ]+")) {
				caja = k;
				break;
			}
		}
		c = caja.getCancion();
		// Waits up to 50 × 100 ms for the song's cache file, and after the touch waits 1.5 s for
		// the box to move and the sound to start.
		for (int k = 0; k < 50 && !StreamMediaPlayer.getFile(j, c.id + ".cache").exists(); k++) esperar(100);
		esperar(300);
		Arranque.tocarCentro(j, caja);
		esperar(1500);
	}

	private MediaPlayer mp() {
		return ReflectionHelpers.getField(j.getEngineSound(), "mp");
	}

	private Sprite sprite(String imagen) {
		// A matching sprite that has no parent is skipped, so sprites already detached from the
		// scene are never returned.
		for (Sprite e : buscar(s, Sprite.class)) if (e.hasParent() && imagen.equals(imagen(e))) return e;
		return null;
	}

	private TeclaIcono tecla(int valor) {
		// Returns the first key with that value, or null when the keyboard has none.
		for (TeclaIcono t : buscar(s, TeclaIcono.class)) if (t.getValor() == valor) return t;
		return null;
	}

	private void responder(String txt) {
		// The answer field is cleared and made editable first, so each answer starts from empty
		// text.
		texto.setText("");
		texto.setEditable(true);
		Arranque.escribir(j, txt);
		Arranque.tocarCentro(j, tecla(TeclaIcono.TECLA_OK));
	}

	/** The time bar's window as [x, width] over the bar's width. */
	private float[] ventana() {
		TiempoSprite t = buscar(s, TiempoSprite.class).get(0);
		Sprite v = (Sprite) t.getChildByIndex(0);
		// Both values are fractions of the bar's width, so a window that starts at c.pos ms in a
		// song of total ms gives x = c.pos / total.
		return new float[] {v.getX() / t.getWidth(), v.getWidth() / t.getWidth()};
	}

	/**
	 * Selecting the box moves it to 4 px below the title and leaves the song's stored position
	 * unchanged. The player is expected to be within 4 s after c.pos, the window to start at c.pos
	 * and span 2000 ms of the song, the keyboard to be opaque, and the extra key to read 10.
	 */
	@Test
	public void seleccionarSubeLaCajaYSuenaSuTrozoConTecladoYBarra() {
		jugar();
		assertNotNull(sprite("gfx/fondo.png"));
		assertNotNull(Arranque.buscarSprite(s, "gfx/boton.png"));
		assertEquals(Juego.getGui().getTitulo().getTitulo().getHeight() + 4, caja.getY(), 0);
		assertEquals(c.pos, Cancion.getById(c.id).pos, 0);
		int p = mp().getCurrentPosition();
		assertTrue(mp().isPlaying() && p >= c.pos && p <= c.pos + 4000);
		float total = mp().getDuration();
		assertArrayEquals(new float[] {c.pos / total, 2000 / total}, ventana(), 0.01f);
		assertEquals(1, buscar(s, Teclado.class).get(0).getAlpha(), 0);
		assertEquals("10", Juego.getGui().getTeclado().getTeclaExtra().getTexto());
	}

	@Test
	public void unaCancionSinDescargarDaErrorYSuenaAlAcabarSuDescarga() {
		List<Runnable> cola = new ArrayList<>();
		// AsyncTasks are queued in cola instead of running, so the song has not downloaded when
		// its box is touched.
		ShadowPausedAsyncTask.overrideExecutor(cola::add);
		abrir();
		caja = buscar(s, CancionSprite.class).get(0);
		c = caja.getCancion();
		Arranque.tocarCentro(j, caja);
		assertEquals("Error cargando canción", texto.getText().toString());
		assertNotNull(sprite("gfx/error2.png"));

		// Each queued task then runs on its own thread, and the test polls for up to 10 s until
		// the player starts from c.pos with no error text.
		for (Runnable r : cola) new Thread(r).start();
		for (int k = 0; k < 100 && !mp().isPlaying(); k++) esperar(100);
		assertTrue(mp().isPlaying());
		assertEquals("", texto.getText().toString());
		assertEquals(c.pos, j.getEngineSound().getTiempoInicial(), 0);
		assertEquals(c.pos / mp().getDuration(), ventana()[0], 0.01f);
	}

	@Test
	public void unaCancionResueltaMuestraSuVistaTras07Segundos() {
		new WelroNorBD(app);
		// Every level-1 song is marked solved with 20 points before opening. The resolved view
		// must be absent at 0.4 s and present at 0.9 s after the touch.
		BD.get().getWritableDatabase().execSQL("update Cancion set resuelta=1, puntos=20 where nivel=1");
		abrir();
		Arranque.tocarCentro(j, buscar(s, CancionSprite.class).get(0));
		assertTrue(textos(s).contains(j.getString(R.string.cargando)));
		assertNotNull(sprite("gfx/cargando.png"));
		esperar(400);
		assertTrue(buscar(s, ResueltoSprite.class).isEmpty());
		esperar(500);
		assertEquals(1, buscar(s, ResueltoSprite.class).size());
	}

	/**
	 * The round button toggles the player, and pausing and resuming the activity through its
	 * controller does the same.
	 */
	@Test
	public void elBotonYLaPausaDelJuegoParanYReanudanLaCancion() {
		jugar();
		Sprite boton = Arranque.buscarSprite(s, "gfx/boton.png");
		Arranque.tocarCentro(j, boton);
		assertFalse(mp().isPlaying());
		Arranque.tocarCentro(j, boton);
		assertTrue(mp().isPlaying());
		ac.pause();
		assertFalse(mp().isPlaying());
		ac.resume();
		assertTrue(mp().isPlaying());
	}

	@Test
	public void elTecladoEscribeCambiaDeModoBorraYMueveElCursor() {
		jugar();
		// Typing ab c, switching mode for 1!, then switching back for q gives ab c1!q. Delete
		// removes the last character.
		Arranque.escribir(j, "ab c");
		Arranque.tocarCentro(j, tecla(TeclaIcono.TECLA_MODO));
		Arranque.escribir(j, "1!");
		Arranque.tocarCentro(j, tecla(TeclaIcono.TECLA_MODO));
		Arranque.escribir(j, "q");
		assertEquals("ab c1!q", texto.getText().toString());
		Arranque.tocarCentro(j, tecla(TeclaIcono.TECLA_BORRAR));
		assertEquals("ab c1!", texto.getText().toString());
		// A touch 5 px inside the text's left edge puts the cursor at the start, so the typed x is
		// prepended.
		tocar(j, texto.getX() + 5, texto.getY() + 20);
		Arranque.escribir(j, "x");
		assertEquals("xab c1!", texto.getText().toString());
		float[] p = tecla(TeclaIcono.TECLA_BORRAR).convertLocalToSceneCoordinates(30, 30);
		// A long press on the delete key, at local point (30, 30), clears the whole text.
		Arranque.tocarLargo(j, p[0], p[1]);
		assertEquals("", texto.getText().toString());
		// the big key keeps no faded icon of the keys pressed
		esperar(300);
		assertEquals(1, buscar(s, TeclaMax.class).get(0).getChildCount());
	}

	/**
	 * A correct title solves the song for 20 points, adds them to the level and the player, counts
	 * one achievement, and shows the success texts and particles. The window then covers the whole
	 * song, [0, 1], and the selected box shows an image from gfx/cajas/.
	 */
	@Test
	public void elTituloResuelveLaCancionConPuntosMonedasYPanel() {
		jugar();
		responder(c.cancion);
		esperar(500);
		assertTrue(c.resuelta);
		assertEquals(20, c.puntos);
		assertEquals(15, j.getJugador().pistas);
		assertEquals(20, j.getNivel().puntos);
		assertEquals(1, j.getNivel().logros);
		assertEquals(20, Jugador.get().puntos);
		assertTrue(textos(s).containsAll(List.of(j.getString(R.string.perfect), "20 puntos", "0 pistas usadas", "1/31")));
		assertFalse(buscar(s, SpriteParticleSystem.class).isEmpty());
		assertArrayEquals(new float[] {0, 1}, ventana(), 0.01f);
		assertTrue(imagen(Juego.getGui().getSeleccion()).startsWith("gfx/cajas/"));
	}

	/**
	 * A correct singer marks only resueltoCantante: intentos stays 0, the box label becomes the
	 * singers, and the timeout grows by 5000 ms. With the three coins the test name gives, 13
	 * means 10 at the start.
	 */
	@Test
	public void elCantanteDa3MonedasY5Segundos() {
		jugar();
		float tiempo = j.getEngineSound().getTimeout();
		responder(c.cantante);
		assertTrue(c.resueltoCantante);
		assertFalse(c.resuelta);
		assertEquals(0, c.intentos);
		assertEquals(13, j.getJugador().pistas);
		assertEquals(c.getCantantes(), caja.getTxt().getText().toString());
		assertEquals(tiempo + 5000, j.getEngineSound().getTimeout(), 0);
		assertTrue(textos(s).contains(j.getString(R.string.winMoneda)));
	}

	/**
	 * A wrong answer shows the incorrect text, vibrates for 80 ms and plays one of two sounds;
	 * either file counts.
	 */
	@Test
	public void loIncorrectoTiemblaSuenaVibraYAvisaYUnaLetraMalEsParecida() {
		jugar();
		responder("zzz");
		assertTrue(textos(s).contains(j.getString(R.string.incorrecta)));
		assertEquals(80, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		boolean suena = false;
		for (String f : new String[] {"no1", "no2"}) {
			suena |= shadowOf(j.getEngine().getSoundManager().getSoundPool()).wasPathPlayed(new File(j.getCacheDir(), "assets/sfx/" + f + ".wav").getPath());
		}
		assertTrue(suena);
		float x = 0;
		// Samples the text's x eight times, 50 ms apart, and expects it to swing more than 5 px
		// while shaking.
		for (int k = 0; k < 8; k++, esperar(50)) x = Math.max(x, Math.abs(texto.getX()));
		assertTrue(x > 5);
		// Replacing only the first letter, with z or with y when it is already z, gives a near
		// miss. The similar text shows and intentos becomes 2, counting both wrong answers.
		responder((Character.toLowerCase(c.cancion.charAt(0)) == 'z' ? "y" : "z") + c.cancion.substring(1));
		assertTrue(textos(s).contains(j.getString(R.string.similar)));
		assertEquals(2, c.intentos);
		assertFalse(c.resuelta);
	}
}
