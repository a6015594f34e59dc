/*
 * Robolectric tests that build the app's activities, drive them through views, clicks and touches
 * on the engine's scene, and then inspect the scene's sprites and texts. They rely on helpers
 * inherited from PruebaBase, such as abrirJuego, esperar, siguiente, buscar, textos and imagen.
 * Most tests first build the game database with new WelroNorBD(app) and may edit rows through SQL
 * before opening a level. Pauses with esperar separate the steps so the engine can move its
 * sprites before the assertions.
 */
package com.telsara.song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.telsara.song.dao.WelroNorBD;
import com.telsara.song.dao.tablas.Nivel;
import com.telsara.song.sprites.CancionSprite;
import com.utils.bd.BD;
import com.utils.holder.HolderActivity;
import com.utils.holder.OnClick;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubs.Arranque;

/** The start, the way into a level, its pages of songs and their downloads. */
public class JuegoAbrirTest extends PruebaBase {

	/**
	 * A freshly set-up main screen leaves six levels in the database, and pressing Jugar makes
	 * NivelesActivity the target of the next started intent.
	 */
	@Test
	public void arrancaEnLaPrincipalQueAbreLaBaseYJugarLlevaALosNiveles() {
		PrincipalActivity p = Robolectric.buildActivity(PrincipalActivity.class).setup().get();
		assertEquals(6, BD.get().getAll(Nivel.class).size());
		p.findViewById(R.id.btnJugar).performClick();
		assertEquals(NivelesActivity.class.getName(), siguiente().getComponent().getClassName());
	}

	public static class ConClickPrivado extends HolderActivity {
		boolean tocado;

		@Override
		protected void onCreate(Bundle b) {
			super.onCreate(b);
			setContentView(R.layout.principal);
		}

		@OnClick(id = R.id.btnJugar)
		private void jugar() {
			tocado = true;
		}
	}

	@Test
	public void unClickPrivadoTambienSeEnlaza() {
		ConClickPrivado a = Robolectric.buildActivity(ConClickPrivado.class).setup().get();
		a.findViewById(R.id.btnJugar).performClick();
		assertTrue(a.tocado);
	}

	/**
	 * Level 1 opened the way a user would: the list row's Jugar button gives an intent with level
	 * 1, and Juego is then built from that intent.
	 */
	@Test
	public void elNivel1SeAbreDesdeLaListaConSusCajasYDescargas() {
		new WelroNorBD(app);
		// a song whose code the server does not know
		BD.get().getWritableDatabase().execSQL("update Cancion set url='no-hay' where id=1");
		NivelesActivity n = Robolectric.buildActivity(NivelesActivity.class).setup().get();
		esperar(200);
		((ListView) n.findViewById(R.id.lstNiveles)).getChildAt(0).findViewById(R.id.btnJugar).performClick();
		Intent i = siguiente();
		assertEquals(1, i.getIntExtra(Juego.PARAM_NIVEL, 0));
		Juego j = Robolectric.buildActivity(Juego.class, i).setup().get();
		esperar(500);

		assertEquals(View.GONE, j.findViewById(R.id.txtCargando).getVisibility());
		assertEquals(View.GONE, j.findViewById(R.id.idFondo).getVisibility());
		Scene s = j.getScene();
		List<String> textos = textos(s);
		// The scene shows the level title with its points, 0 of 31 songs solved, and the number
		// 10.
		assertTrue(textos.containsAll(List.of("Nivel 1: 0", "0/31", "10")));
		assertNotNull(Arranque.buscarSprite(s, "gfx/atras.png"));

		List<CancionSprite> cajas = buscar(s, CancionSprite.class);
		assertEquals(31, cajas.size());
		int enPantalla = 0;
		for (CancionSprite c : cajas) {
			// Only boxes whose x lies in [0, 480) count as on screen, and exactly nine of them are
			// expected, which is one page.
			if (c.getX() >= 0 && c.getX() < 480) {
				enPantalla++;
				assertEquals(String.valueOf(c.getCancion().anyo), c.getTxt().getText().toString());
			}
		}
		assertEquals(9, enPantalla);

		// Polls up to 100 times at 200 ms, about 20 s in all, while any box still shows a pending
		// bullet or bulletDown mark.
		for (int k = 0; k < 100 && (marcas(s).contains("gfx/bullet.png") || marcas(s).contains("gfx/bulletDown.png")); k++) {
			esperar(200);
		}
		List<String> marcas = marcas(s);
		// Every song downloads except the one whose url was set to no-hay, so the marks are 30
		// bulletOk and 1 error.
		assertEquals(30, marcas.stream().filter("gfx/bulletOk.png"::equals).count());
		assertEquals(1, marcas.stream().filter("gfx/error.png"::equals).count());

		List<Sprite> paginas = paginas(s);
		assertEquals(4, paginas.size());
		// Of the four page sprites, the first is drawn wider than the second once scale is
		// applied.
		assertTrue(paginas.get(0).getWidth() * paginas.get(0).getScaleX() > paginas.get(1).getWidth() * paginas.get(1).getScaleX());

		// a label over 30 letters is cut to 30 with its dots
		cajas.get(0).setText("Supercalifragilisticexpialidocious");
		// The 34-letter word keeps its first 27 letters and gains three dots, which makes 30
		// characters.
		assertEquals("Supercalifragilisticexpiali...", cajas.get(0).getTxt().getText().toString());
	}

	/** The download mark of each box (null while it has none). */
	private static List<String> marcas(Scene s) {
		List<String> res = new ArrayList<>();
		for (CancionSprite c : buscar(s, CancionSprite.class)) {
			String m = null;
			for (int k = 0; k < c.getChildCount(); k++) {
				// The last Sprite child overwrites any earlier one, so the mark is the image of
				// the box's last sprite child.
				if (c.getChildByIndex(k) instanceof Sprite) m = imagen((Sprite) c.getChildByIndex(k));
			}
			res.add(m);
		}
		return res;
	}

	/**
	 * The page sprites are those drawn from gfx/pagina.png, kept in the order buscar returns them.
	 */
	private static List<Sprite> paginas(Scene s) {
		List<Sprite> res = new ArrayList<>();
		for (Sprite p : buscar(s, Sprite.class)) if ("gfx/pagina.png".equals(imagen(p))) res.add(p);
		return res;
	}

	/**
	 * A slow drag at y = 300: down at desde, a move to the midpoint, a move to hasta, then up. All
	 * four events share the down time t, and the pauses add up to about 1.7 s.
	 */
	private void arrastrar(Juego j, float desde, float hasta) {
		long t = android.os.SystemClock.uptimeMillis();
		Arranque.enviar(j, MotionEvent.ACTION_DOWN, t, desde, 300);
		esperar(300);
		Arranque.enviar(j, MotionEvent.ACTION_MOVE, t, (desde + hasta) / 2, 300);
		esperar(300);
		Arranque.enviar(j, MotionEvent.ACTION_MOVE, t, hasta, 300);
		esperar(500);
		Arranque.enviar(j, MotionEvent.ACTION_UP, t, hasta, 300);
		esperar(600);
	}

	/**
	 * Swiping right on page 0 stays on page 0, while swiping left moves to page 1 and shifts each
	 * box by 480 px. A 120 px drag from 420 to 300 snaps back to page 0 and the box's x, but a 270
	 * px drag to 150 turns the page. Three more swipes from page 1 stop at page 3, the last of the
	 * four pages, and leave the box 3 × 480 px to the left.
	 */
	@Test
	public void deslizarYArrastrarCambianDePaginaSinPasarDeLaPrimeraNiLaUltima() {
		new WelroNorBD(app);
		Juego j = abrirJuego(1);
		CancionSprite primera = buscar(j.getScene(), CancionSprite.class).get(0);
		float x = primera.getX();

		Arranque.deslizar(j, 100, 300, 300, 300);
		esperar(500);
		assertEquals(0, j.getPaginador().getPaginaActual());
		Arranque.deslizar(j, 400, 300, 50, 300);
		esperar(500);
		assertEquals(1, j.getPaginador().getPaginaActual());
		assertEquals(x - 480, primera.getX(), 1);
		Arranque.deslizar(j, 50, 300, 400, 300);
		esperar(500);
		assertEquals(0, j.getPaginador().getPaginaActual());

		arrastrar(j, 420, 300);
		assertEquals(0, j.getPaginador().getPaginaActual());
		assertEquals(x, primera.getX(), 1);
		arrastrar(j, 420, 150);
		assertEquals(1, j.getPaginador().getPaginaActual());
		for (int k = 0; k < 3; k++) {
			Arranque.deslizar(j, 400, 300, 50, 300);
			esperar(500);
		}
		assertEquals(3, j.getPaginador().getPaginaActual());
		assertEquals(x - 3 * 480, primera.getX(), 1);
	}

	@Test
	public void nueveCancionesCabenEnUnaPaginaYDiezNecesitanDos() {
		new WelroNorBD(app);
		BD.get().getWritableDatabase().execSQL("delete from Cancion where nivel=1 and id>50");
		Juego diez = abrirJuego(1);
		// The test expects ten songs left here. getPaginas then returns 1 and two page sprites
		// appear; with nine songs it returns 0 and one sprite appears, so the sprite count is
		// getPaginas() + 1.
		assertEquals(1, diez.getPaginador().getPaginas());
		assertEquals(2, paginas(diez.getScene()).size());
		BD.get().getWritableDatabase().execSQL("delete from Cancion where id=46");
		Juego nueve = abrirJuego(1);
		assertEquals(0, nueve.getPaginador().getPaginas());
		assertEquals(1, paginas(nueve.getScene()).size());
	}

	@Test
	public void elBotonAtrasSaleDelJuego() {
		new WelroNorBD(app);
		Juego j = abrirJuego(1);
		Arranque.tocarCentro(j, Arranque.buscarSprite(j.getScene(), "gfx/atras.png"));
		esperar(300);
		assertTrue(j.isFinishing());
	}
}
