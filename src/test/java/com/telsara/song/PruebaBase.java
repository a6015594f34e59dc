/*
 * Gives Robolectric tests a common base. A song server is started the first time any subclass
 * runs, and its base URL is put into the goear.url system property. Before each test it fetches
 * the application, installs ReproductorDispositivo and reports a connected Wi-Fi network. After
 * each test it closes and forgets the BD singleton and clears the static prefs field of Utils.
 * Subclasses drive screens with abrirJuego, tocar and esperar, and inspect an AndEngine scene by
 * walking its entity tree with buscar, textos and imagen.
 */
package com.telsara.song;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.utils.Utils;
import com.utils.bd.BDPrueba;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.Arranque;
import stubs.ReproductorDispositivo;
import stubs.ServidorCanciones;

/** Test helper: opens the program's screens under Robolectric as the start does, against the song server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaBase {

	protected static ServidorCanciones servidor;
	protected Application app;

	@BeforeClass
	public static void servidor() throws Exception {
		// While this static field keeps its value, later classes reuse the same server and
		// property instead of starting another.
		if (servidor == null) {
			servidor = ServidorCanciones.iniciar();
			System.setProperty("goear.url", servidor.getUrlBase());
		}
	}

	@Before
	public void preparar() throws Exception {
		app = RuntimeEnvironment.getApplication();
		ReproductorDispositivo.instalar();
		// Every test starts on Wi-Fi; a test can switch with wifi(false) afterwards.
		wifi(true);
	}

	@After
	public void olvidar() throws Exception {
		BDPrueba.olvidar();
		// Nulling the static field through reflection keeps one test's preferences object from
		// carrying over to the next test.
		ReflectionHelpers.setStaticField(Utils.class, "prefs", null);
	}

	protected void wifi(boolean si) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		// Only the network type follows the flag: the state is always CONNECTED, so wifi(false)
		// reports a connected mobile network, not an offline device.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				si ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Opens the game on a level as the level list's play button does, and lets its first frames run. */
	protected Juego abrirJuego(int nivel) {
		// setup() takes the activity through create, start and resume before the wait lets the
		// game run its first frames.
		Juego j = Robolectric.buildActivity(Juego.class, new Intent(app, Juego.class).putExtra(Juego.PARAM_NIVEL, nivel)).setup().get();
		esperar(500);
		return j;
	}

	protected static void esperar(long ms) {
		Arranque.esperar(ms);
	}

	protected static Intent siguiente() {
		// Returns and consumes the next activity intent the application started, or null when
		// there is none, so each call moves on to the following one.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Every entity of the scene tree of the given class, depth first. */
	@SuppressWarnings("unchecked")
	protected static <T extends IEntity> List<T> buscar(IEntity e, Class<T> clase, List<T> res) {
		// The root is tested too, so buscar(scene, Scene.class) includes the scene itself; the one
		// result list is passed down the recursion, which gives pre-order.
		if (clase.isInstance(e)) res.add((T) e);
		for (int k = 0; k < e.getChildCount(); k++) buscar(e.getChildByIndex(k), clase, res);
		return res;
	}

	protected static <T extends IEntity> List<T> buscar(Scene s, Class<T> clase) {
		return buscar(s, clase, new ArrayList<T>());
	}

	protected static String imagen(Sprite s) {
		return s.getTextureRegion().getAssetPath();
	}

	protected static List<String> textos(Scene s) {
		List<String> res = new ArrayList<>();
		// Hidden Text entities are skipped, so only visible texts are returned, in tree order.
		for (Text t : buscar(s, Text.class)) if (t.isVisible()) res.add(t.getText().toString());
		return res;
	}

	protected static void tocar(Activity a, float x, float y) {
		Arranque.tocar(a, x, y);
	}
}
