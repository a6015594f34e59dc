/*
 * Tests of leaving and moving around Juego: the order of back presses, where the AdViews sit in
 * the root layout, the report mail, the Wi-Fi warning popup and stopping downloads once the
 * activity is destroyed. Helpers read the layout's children and their RelativeLayout rules, and
 * count cache files on disk. Each test builds the database, opens level 1 and selects the first
 * box, once it is cached, through JuegoPistasTest.primera.
 */
package com.telsara.song;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.telsara.song.dao.WelroNorBD;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.engine.StreamMediaPlayer;
import com.telsara.song.gui.JuegoGUI;
import com.telsara.song.gui.alerts.AlertWifi;
import com.telsara.song.sprites.CancionSprite;
import com.telsara.song.sprites.ResueltoSprite;
import com.utils.bd.BD;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.Arranque;

/** Back, the report button, the ads, the Wi-Fi warning and closing the game. */
public class JuegoNavegarTest extends PruebaBase {

	/**
	 * Only direct children of idLayout are scanned, in child order, so index 0 is the ad that
	 * exists from the start.
	 */
	private static List<AdView> anuncios(Juego j) {
		ViewGroup l = j.findViewById(R.id.idLayout);
		List<AdView> res = new ArrayList<>();
		for (int k = 0; k < l.getChildCount(); k++) if (l.getChildAt(k) instanceof AdView) res.add((AdView) l.getChildAt(k));
		return res;
	}

	private static int regla(View v, int regla) {
		// getRules holds 0 for a rule that is not set and RelativeLayout.TRUE for a set boolean
		// rule.
		return ((RelativeLayout.LayoutParams) v.getLayoutParams()).getRules()[regla];
	}

	/**
	 * Three back presses act in order. The first closes the info alert and keeps the song
	 * selected. The second deselects it: the shade is still there at 0.7 s, and by 1.5 s the
	 * player is stopped, the box is back at its place and the top ad shows again. Only the third
	 * finishes the activity.
	 */
	@Test
	public void atrasCierraElAvisoDejaLaCancionYLuegoSaleDelJuego() {
		new WelroNorBD(app);
		BD.get().getWritableDatabase().execSQL("update Cancion set tieneInfo=1");
		Juego j = abrirJuego(1);
		CancionSprite caja = JuegoPistasTest.primera(j);
		float x = caja.getX(), y = caja.getY();
		Arranque.tocarCentro(j, caja);
		esperar(2500);
		AdView arriba = anuncios(j).get(0);
		assertEquals(View.GONE, arriba.getVisibility());
		JuegoGUI gui = Juego.getGui();
		gui.onInfo();
		j.onBackPressed();
		esperar(600);
		assertNull(gui.getAlert());
		assertSame(caja, gui.getSeleccion());

		j.onBackPressed();
		// the shade over the boxes fades out for a second
		esperar(700);
		assertTrue(buscar(j.getScene(), Sprite.class).stream().anyMatch(e -> "gfx/fondo.png".equals(imagen(e))));
		esperar(800);
		assertNull(gui.getSeleccion());
		assertFalse(((MediaPlayer) ReflectionHelpers.getField(j.getEngineSound(), "mp")).isPlaying());
		assertEquals(x, caja.getX(), 1);
		assertEquals(y, caja.getY(), 1);
		assertNull(Arranque.buscarSprite(j.getScene(), "gfx/fondo.png"));
		assertEquals(View.VISIBLE, arriba.getVisibility());
		j.onBackPressed();
		assertTrue(j.isFinishing());
	}

	/**
	 * When every song is solved, the top ad is already visible and aligned to the top with a
	 * margin. Selecting a song hides it and adds a second AdView at the bottom, and the title's
	 * back sprite sits 5 px below the resolved view.
	 */
	@Test
	public void resueltaConSuAnuncioAbajoAtrasSoloBotaYElBotonDelTituloLaDeja() {
		new WelroNorBD(app);
		BD.get().getWritableDatabase().execSQL("update Cancion set resuelta=1, puntos=20");
		Juego j = abrirJuego(1);
		AdView arriba = anuncios(j).get(0);
		assertEquals(View.VISIBLE, arriba.getVisibility());
		assertEquals(RelativeLayout.TRUE, regla(arriba, RelativeLayout.ALIGN_PARENT_TOP));
		assertTrue(((RelativeLayout.LayoutParams) arriba.getLayoutParams()).topMargin > 0);

		Arranque.tocarCentro(j, JuegoPistasTest.primera(j));
		esperar(2500);
		List<AdView> ads = anuncios(j);
		assertEquals(2, ads.size());
		assertEquals(View.GONE, arriba.getVisibility());
		assertEquals(RelativeLayout.TRUE, regla(ads.get(1), RelativeLayout.ALIGN_PARENT_BOTTOM));
		ResueltoSprite r = buscar(j.getScene(), ResueltoSprite.class).get(0);
		Sprite atras = Juego.getGui().getTitulo().getAtras();
		assertEquals(r.getY() + r.getHeight() + 5, atras.getY(), 0.5);

		// Here back only scales up the back sprite and keeps the selection. Touching the sprite
		// deselects, removes the bottom ad, shows the top one and returns the sprite to x = 5
		// without finishing.
		j.onBackPressed();
		esperar(100);
		assertTrue(atras.getScaleX() > 1);
		assertNotNull(Juego.getGui().getSeleccion());
		Arranque.tocarCentro(j, atras);
		esperar(1500);
		assertNull(Juego.getGui().getSeleccion());
		assertEquals(List.of(arriba), anuncios(j));
		assertEquals(View.VISIBLE, arriba.getVisibility());
		assertEquals(5, atras.getX(), 0);
		assertFalse(j.isFinishing());
	}

	@Test
	public void elBotonDeAvisoSaleConUnaCancionYMandaSuIdPorCorreo() {
		new WelroNorBD(app);
		Juego j = abrirJuego(1);
		assertNull(Arranque.buscarSprite(j.getScene(), "gfx/enviar.png"));
		Arranque.tocarCentro(j, JuegoPistasTest.primera(j));
		// it fades in within 0.2 s
		esperar(300);
		assertEquals(1, Arranque.buscarSprite(j.getScene(), "gfx/enviar.png").getAlpha(), 0);
		esperar(2200);
		Arranque.tocarCentro(j, Arranque.buscarSprite(j.getScene(), "gfx/enviar.png"));
		Intent i = siguiente();
		assertEquals(Intent.ACTION_SENDTO, i.getAction());
		// The data string is decoded twice before the id is searched for, and the song id must
		// appear between spaces.
		String mail = Uri.decode(Uri.decode(i.getDataString()));
		assertTrue(mail.startsWith("mailto:support@mail.example?"));
		assertTrue(mail.contains(" " + Juego.getGui().getSeleccion().getCancion().id + " "));
	}

	@Test
	public void elAvisoSinWifiTapaElAnuncioYSuCasillaLoCallaLaProximaVez() {
		// With Wi-Fi off, opening the level shows the warning popup and hides the top ad until OK
		// is pressed. After the box is ticked, the next opening shows no new popup, because the
		// latest popup is still the same one.
		wifi(false);
		new WelroNorBD(app);
		Juego j = abrirJuego(1);
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		assertTrue(p.isShowing());
		assertEquals(View.GONE, anuncios(j).get(0).getVisibility());
		p.getContentView().findViewById(R.id.chkNoVolver).performClick();
		p.getContentView().findViewById(R.id.btnOk).performClick();
		esperar(100);
		assertFalse(p.isShowing());
		assertEquals(View.VISIBLE, anuncios(j).get(0).getVisibility());
		abrirJuego(1);
		assertSame(p, shadowOf(app).getLatestPopupWindow());

		// shown again while its background still fades out
		AlertWifi a = new AlertWifi(j);
		a.mostrar(j.getView());
		a.dismiss();
		a.mostrar(j.getView());
		esperar(700);
		Sprite fondo = ReflectionHelpers.getField(a, "fondo");
		assertTrue(fondo.hasParent());
		assertEquals(1, fondo.getAlpha(), 0);
	}

	@Test
	public void perderLaWifiJugandoMuestraElAvisoYFueraDelJuegoNo() {
		new WelroNorBD(app);
		Juego j = abrirJuego(1);
		assertNull(shadowOf(app).getLatestPopupWindow());
		wifi(false);
		// Losing Wi-Fi while playing shows the warning through the connectivity broadcast. After
		// back leaves the game, the same broadcast shows nothing new.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		esperar(100);
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		assertTrue(p.isShowing());
		assertNotNull(p.getContentView().findViewById(R.id.chkNoVolver));
		p.dismiss();
		j.onBackPressed();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		esperar(100);
		assertSame(p, shadowOf(app).getLatestPopupWindow());
	}

	@Test
	public void cerrarElJuegoParaLasDescargas() {
		new WelroNorBD(app);
		// closed before its first frame
		Robolectric.buildActivity(Juego.class, new Intent(app, Juego.class).putExtra(Juego.PARAM_NIVEL, 1)).create().destroy();
		ActivityController<Juego> c = Robolectric.buildActivity(Juego.class, new Intent(app, Juego.class).putExtra(Juego.PARAM_NIVEL, 1)).setup();
		for (int k = 0; k < 100 && cacheadas(c.get()) == 0; k++) esperar(50);
		c.pause().stop().destroy();
		int antes = cacheadas(c.get());
		esperar(3000);
		int despues = cacheadas(c.get());
		// Over the 3 s after destroy, at most one more file may appear, and never all 31 songs.
		assertTrue(antes + " -> " + despues, despues <= antes + 1 && despues < 31);
	}

	/**
	 * Counts the level-1 songs that have a .cache file, read from the database on each call.
	 */
	private static int cacheadas(Juego j) {
		int n = 0;
		for (Cancion c : BD.get().getByWHERE(Cancion.class, "nivel=1")) if (StreamMediaPlayer.getFile(j, c.id + ".cache").exists()) n++;
		return n;
	}
}
