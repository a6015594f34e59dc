/*
 * Robolectric tests of the level list activity. They cover its rows, the totals taken from
 * Jugador, building the database when none exists, the tutorial popups, vibration, deleting a
 * level's cache, the Wi-Fi confirmation before playing and the promotion dialog. ctl keeps the
 * controller so tests can run pause().resume() and check what the activity refreshes when it comes
 * back.
 */
package com.telsara.song;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.utils.bd.BD;
import com.telsara.song.dao.WelroNorBD;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;
import com.telsara.song.engine.StreamMediaPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;

public class NivelesActivityTest extends PruebaBase {

	private ActivityController<NivelesActivity> ctl;

	/** Opens the level list after the main screen made the database, as Jugar does. */
	private NivelesActivity abrir() {
		// An existing database is reused, and one is built only when BD.get() returns null.
		if (BD.get() == null) new WelroNorBD(app);
		ctl = Robolectric.buildActivity(NivelesActivity.class).setup();
		return ctl.get();
	}

	private static View fila(NivelesActivity a, int pos) {
		ListView l = a.findViewById(R.id.lstNiveles);
		// Rows are built straight from the adapter with no recycled view, so rows not on screen,
		// such as index 5, can still be checked.
		return l.getAdapter().getView(pos, null, l);
	}

	private static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static boolean visible(View v, int id) {
		return v.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private PopupWindow popup() {
		return shadowOf(app).getLatestPopupWindow();
	}

	private static void responder(boolean si) {
		esperar(100);
		// Clicks the positive or negative button of the latest AlertDialog, with 100 ms waits on
		// both sides.
		ShadowAlertDialog.getLatestAlertDialog().getButton(si ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		esperar(100);
	}

	@Test
	public void listaDeNiveles() {
		NivelesActivity a = abrir();
		int[] fondos = {R.drawable.nivel1, R.drawable.nivel2, R.drawable.nivel3, R.drawable.nivel4, R.drawable.nivel5};
		// The first five rows use the backgrounds nivel1 to nivel5. Row 0 is open at 0/31, and row
		// 1 shows a lock that needs 20 solved songs.
		for (int k = 0; k < 5; k++) assertEquals(fondos[k], shadowOf(fila(a, k).getBackground()).getCreatedFromResId());
		View f = fila(a, 0);
		assertEquals("Nivel 1", texto(f, R.id.txtNivel));
		assertEquals("0/31", texto(f, R.id.txtCanciones));
		assertEquals("0", texto(f, R.id.txtPuntos));
		assertTrue(visible(f, R.id.btnJugar) && visible(f, R.id.btnBorrar) && !visible(f, R.id.imgCandado));
		f = fila(a, 1);
		assertEquals("Se abre con 20 canciones acertadas", texto(f, R.id.txtBloqueado));
		assertTrue(visible(f, R.id.imgCandado) && !visible(f, R.id.btnJugar) && !visible(f, R.id.btnBorrar));
		f = fila(a, 5);
		assertEquals("Canciones 2013", texto(f, R.id.txtNivel));
		assertEquals("0/33", texto(f, R.id.txtCanciones));
	}

	/**
	 * The total is 188 songs. Setting 20 achievements and resuming unlocks the row at index 1,
	 * which is Nivel 2 in the database, while index 2 stays locked.
	 */
	@Test
	public void totalesYDesbloqueoAlVolver() {
		NivelesActivity a = abrir();
		assertEquals("0/188", texto(a.getWindow().getDecorView(), R.id.txtTotal));
		Jugador j = Jugador.get();
		j.logros = 20;
		j.puntos = 350;
		j.pistas = 7;
		j.update();
		ctl.pause().resume();
		assertEquals("20/188", texto(a.getWindow().getDecorView(), R.id.txtTotal));
		assertEquals("350", texto(a.getWindow().getDecorView(), R.id.txtPuntos));
		assertEquals("7", texto(a.getWindow().getDecorView(), R.id.txtMonedas));
		assertTrue(visible(fila(a, 1), R.id.btnJugar));
		assertFalse(Nivel.getById(2).bloqueado);
		assertTrue(visible(fila(a, 2), R.id.imgCandado));
	}

	@Test
	public void sinBaseDeDatosLaCreaConCargando() {
		// With no database, a loading dialog shows while BD.get() is still null. The test waits up
		// to 6.5 s for the dialog to close and for the list to fill.
		ctl = Robolectric.buildActivity(NivelesActivity.class).setup();
		Dialog cargando = ShadowDialog.getLatestDialog();
		assertTrue(cargando.isShowing());
		assertNull(BD.get());
		esperar(1500);
		for (int k = 0; k < 50 && cargando.isShowing(); k++) esperar(100);
		assertFalse(cargando.isShowing());
		assertEquals("Nivel 1", texto(fila(ctl.get(), 0), R.id.txtNivel));
		assertEquals("0/188", texto(ctl.get().getWindow().getDecorView(), R.id.txtTotal));
	}

	@Test
	public void objetivoMarcaElTutorialVistoAlCerrarse() {
		NivelesActivity a = abrir();
		esperar(600);
		// Touching the title opens the Objetivo popup. After it is closed, resuming shows no new
		// popup, since the latest popup is the same one.
		a.findViewById(R.id.imgTitulo).performClick();
		PopupWindow p = popup();
		assertEquals("Objetivo", texto(p.getContentView(), R.id.txtTitulo));
		p.getContentView().findViewById(R.id.btnOk).performClick();
		assertFalse(p.isShowing());
		ctl.pause().resume();
		esperar(600);
		assertSame(p, popup());
	}

	@Test
	public void flechaDelTutorialTrasCadaRelleno() {
		abrir();
		esperar(600);
		PopupWindow p = popup();
		// The tutorial2 arrow closes on a tap, shows again after a resume, and closes by itself
		// within 5 s.
		assertEquals(app.getString(R.string.tutorial2), texto(p.getContentView(), R.id.txtTexto));
		p.getContentView().performClick();
		assertFalse(p.isShowing());
		ctl.pause().resume();
		esperar(600);
		p = popup();
		assertTrue(p.isShowing());
		esperar(5000);
		assertFalse(p.isShowing());
	}

	@Test
	public void atrasYPuntosVibran() {
		NivelesActivity a = abrir();
		Vibrator v = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		a.findViewById(R.id.btnPuntos).performClick();
		assertEquals(50, shadowOf(v).getMilliseconds());
		assertFalse(a.isFinishing());
		// The vibrator shadow is reset so the second 50 ms check reads only the Atras vibration.
		ShadowVibrator.reset();
		a.findViewById(R.id.btnAtras).performClick();
		assertEquals(50, shadowOf(v).getMilliseconds());
		assertTrue(a.isFinishing());
	}

	@Test
	public void borrarPreguntaYBorraLaCache() throws Exception {
		NivelesActivity a = abrir();
		Cancion c = Nivel.getById(1).getCanciones(null).get(0);
		// The three files of the first song, .cache, .post and .h, are created empty. Answering No
		// keeps them and answering Yes deletes them.
		File[] fs = {StreamMediaPlayer.getFile(a, c.id + ".cache"), StreamMediaPlayer.getFile(a, c.id + ".post"), StreamMediaPlayer.getFile(a, c.id + ".h")};
		for (File f : fs) f.createNewFile();
		fila(a, 0).findViewById(R.id.btnBorrar).performClick();
		responder(false);
		for (File f : fs) assertTrue(f.exists());
		fila(a, 0).findViewById(R.id.btnBorrar).performClick();
		responder(true);
		for (File f : fs) assertFalse(f.exists());
	}

	@Test
	public void jugarPreguntaSinWifiSiFaltanCanciones() {
		NivelesActivity a = abrir();
		// Row 5 starts Juego with level 6 without asking. With Wi-Fi off, row 0 asks first: No
		// starts nothing, and Yes starts level 1.
		fila(a, 5).findViewById(R.id.btnJugar).performClick();
		Intent i = siguiente();
		assertEquals(Juego.class.getName(), i.getComponent().getClassName());
		assertEquals(6, i.getIntExtra("nivel", 0));
		wifi(false);
		fila(a, 0).findViewById(R.id.btnJugar).performClick();
		responder(false);
		assertNull(siguiente());
		fila(a, 0).findViewById(R.id.btnJugar).performClick();
		responder(true);
		assertEquals(1, siguiente().getIntExtra("nivel", 0));
	}

	@Test
	public void publiDescargarAbreLaTiendaYNoLaCierra() {
		abrir();
		// Opening the list shows the promotion dialog. No closes it with no intent, while Yes on a
		// second opening sends the store intent for the configured package.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		responder(false);
		assertFalse(d.isShowing());
		assertNull(siguiente());
		abrir();
		responder(true);
		assertEquals("market://details?id=com.telsara.otro", siguiente().getDataString());
	}
}
