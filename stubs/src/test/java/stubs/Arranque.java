/*
 * Device stand-in: the launcher. Robolectric is the device's system here; this starts the song
 * server stand-in, launches PrincipalActivity as the home screen would, reads one command a line
 * from standard input and prints the screen as text after each. Tests use its touch helpers.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.JuegoActivity;
import com.telsara.song.PrincipalActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class Arranque {

	public static void main(String[] args) {
		System.exit(new JUnitCore().run(Arranque.class).wasSuccessful() ? 0 : 1);
	}

	private final Deque<ActivityController<? extends Activity>> pila = new ArrayDeque<>();
	/** Activities opened by the start command, whose result is printed when they close, as a caller's would get it. */
	private final Set<Activity> pedidas = new HashSet<>();

	@Test
	public void arrancar() throws Exception {
		ServidorCanciones servidor = ServidorCanciones.iniciar();
		System.setProperty("goear.url", servidor.getUrlBase());
		ServidorApp servidorApp = ServidorApp.iniciar();
		System.setProperty("appbox.url", servidorApp.getUrlBase());
		ReproductorDispositivo.instalar();
		lanzar(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), PrincipalActivity.class.getName()));
		esperar(300);
		actualizarPila();
		imprimir();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String linea;
		while (!pila.isEmpty() && (linea = in.readLine()) != null) {
			linea = linea.trim();
			if (linea.isEmpty() || linea.startsWith("#")) continue;
			if (linea.equals("quit")) break;
			System.out.println("\n> " + linea);
			try {
				ejecutar(linea.split("\\s+"), linea);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			esperar(300);
			actualizarPila();
			imprimir();
		}
		servidor.detener();
		servidorApp.detener();
	}

	private void ejecutar(String[] p, String linea) throws Exception {
		Activity a = arriba();
		switch (p[0]) {
		case "click":
			View v = buscarVista(p[1], p.length > 2 ? Integer.parseInt(p[2]) : -1);
			if (v == null) throw new IllegalArgumentException("no hay vista " + p[1]);
			v.performClick();
			break;
		case "touch":
			tocar(a, f(p[1]), f(p[2]));
			break;
		case "longtouch":
			tocarLargo(a, f(p[1]), f(p[2]));
			break;
		case "swipe":
			deslizar(a, f(p[1]), f(p[2]), f(p[3]), f(p[4]));
			break;
		case "type":
			escribir(a, linea.substring(linea.indexOf("type") + 5));
			break;
		case "back":
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing()) d.onBackPressed();
			else a.onBackPressed();
			break;
		case "answer":
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(
					p[1].equals("yes") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			break;
		case "wait":
			esperar((long) (Double.parseDouble(p[1]) * 1000));
			break;
		case "start":
			String nombre = p[1].contains(".") ? p[1] : "com.telsara.song." + p[1];
			Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), nombre);
			for (int k = 2; k < p.length; k++) {
				String[] kv = p[k].split("=", 2);
				if (kv[1].matches("-?\\d+")) i.putExtra(kv[0], Integer.parseInt(kv[1]));
				else i.putExtra(kv[0], kv[1]);
			}
			lanzar(i);
			pedidas.add(arriba());
			break;
		default:
			throw new IllegalArgumentException("orden desconocida");
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private Activity arriba() {
		return pila.peek().get();
	}

	@SuppressWarnings("unchecked")
	private void lanzar(Intent i) throws Exception {
		// The previous activity is paused and stopped before the new one is created; on Android it
		// is stopped only after the new one has resumed.
		if (!pila.isEmpty()) pila.peek().pause().stop();
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		pila.push(Robolectric.buildActivity(c, i).setup());
	}

	/** Starts what the app asked for and closes what finished, as the host does. */
	private void actualizarPila() throws Exception {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				lanzar(i);
				esperar(300);
			} else {
				System.out.println("abierto fuera de la app: " + i.toUri(0));
			}
		}
		while (!pila.isEmpty() && arriba().isFinishing()) {
			if (pedidas.remove(arriba())) {
				Intent r = shadowOf(arriba()).getResultIntent();
				int c = shadowOf(arriba()).getResultCode();
				System.out.println("resultado: " + (c == Activity.RESULT_OK ? "RESULT_OK" : c == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : c)
						+ (r == null || r.getExtras() == null ? " (sin datos)" : " " + r.getExtras()));
			}
			// The finished activity is destroyed before the one below restarts; on Android the one
			// below resumes first, and the finished one is stopped and destroyed after.
			pila.pop().pause().stop().destroy();
			if (!pila.isEmpty()) pila.peek().restart().start().resume();
			esperar(300);
		}
		if (pila.isEmpty()) System.out.println("(la app se ha cerrado)");
	}

	/** Lets the given milliseconds pass: on the main looper (frames, timers) and in real time for downloads. */
	public static void esperar(long ms) {
		for (long t = 0; t < ms; t += 50) {
			try {
				// Real time runs slower than looper time here: each step sleeps 20 ms and advances
				// the main looper 50 ms, in whole steps, so ms=120 gives three steps, 150 ms of
				// looper time and 60 ms of sleep.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	public static void enviar(Activity a, int accion, long inicio, float x, float y) {
		View v = ((JuegoActivity<?, ?, ?>) a).getView();
		MotionEvent e = MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), accion,
				x * v.getWidth() / JuegoActivity.CAMERA_WIDTH, y * v.getHeight() / JuegoActivity.CAMERA_HEIGHT, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap at scene coordinates (480x800). */
	public static void tocar(Activity a, float x, float y) {
		pulsar(a, x, y, 50);
	}

	public static void tocarLargo(Activity a, float x, float y) {
		pulsar(a, x, y, 1000);
	}

	private static void pulsar(Activity a, float x, float y, long ms) {
		long t = SystemClock.uptimeMillis();
		enviar(a, MotionEvent.ACTION_DOWN, t, x, y);
		esperar(ms);
		enviar(a, MotionEvent.ACTION_UP, t, x, y);
		esperar(50);
	}

	public static void deslizar(Activity a, float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		enviar(a, MotionEvent.ACTION_DOWN, t, x1, y1);
		for (int k = 1; k <= 5; k++) {
			esperar(50);
			enviar(a, MotionEvent.ACTION_MOVE, t, x1 + (x2 - x1) * k / 5, y1 + (y2 - y1) * k / 5);
		}
		enviar(a, MotionEvent.ACTION_UP, t, x2, y2);
		esperar(50);
	}

	/** Touches the on-screen keyboard's keys in turn; the mode key is touched when a key is not on the shown keys. */
	public static void escribir(Activity a, String texto) {
		Scene s = ((JuegoActivity<?, ?, ?>) a).getScene();
		for (char c : texto.toCharArray()) {
			RectangularShape tecla = buscarTecla(s, c);
			if (tecla == null) {
				tocarCentro(a, buscarSprite(s, "gfx/modo.png"));
				tecla = buscarTecla(s, c);
			}
			if (tecla == null) throw new IllegalArgumentException("no hay tecla " + c);
			tocarCentro(a, tecla);
		}
	}

	public static void tocarCentro(Activity a, RectangularShape e) {
		float[] p = e.convertLocalToSceneCoordinates(e.getWidth() / 2, e.getHeight() / 2);
		tocar(a, p[0], p[1]);
	}

	private static RectangularShape buscarTecla(Scene s, char c) {
		for (Scene.ITouchArea area : s.getTouchAreas()) {
			if (!(area instanceof RectangularShape) || !s.isTouchAreaShown(area) || ((IEntity) area).getAlpha() == 0) continue;
			RectangularShape r = (RectangularShape) area;
			if (c == ' ' && r instanceof Sprite && "gfx/teclaEspacio.png".equals(((Sprite) r).getTextureRegion().getAssetPath())) return r;
			for (int k = 0; k < r.getChildCount(); k++) {
				if (r.getChildByIndex(k) instanceof Text && ((Text) r.getChildByIndex(k)).getText().toString().equalsIgnoreCase(String.valueOf(c))) return r;
			}
		}
		return null;
	}

	/** The shown touch area whose sprite, or a sprite on it, shows the given image, or null. */
	public static Sprite buscarSprite(Scene s, String imagen) {
		for (Scene.ITouchArea area : s.getTouchAreas()) {
			if (!(area instanceof Sprite) || !s.isTouchAreaShown(area)) continue;
			Sprite a = (Sprite) area;
			if (imagen.equals(a.getTextureRegion().getAssetPath())) return a;
			for (int k = 0; k < a.getChildCount(); k++) {
				if (a.getChildByIndex(k) instanceof Sprite && imagen.equals(((Sprite) a.getChildByIndex(k)).getTextureRegion().getAssetPath())) return a;
			}
		}
		return null;
	}

	// ---- printing the screen ----

	private static List<View> ventanas() {
		Object global = ReflectionHelpers.callStaticMethod(ReflectionHelpers.loadClass(Arranque.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
		return ReflectionHelpers.getField(global, "mViews");
	}

	private View buscarVista(String nombre, int fila) {
		List<View> vs = ventanas();
		for (int k = vs.size() - 1; k >= 0; k--) {
			View v = buscar(vs.get(k), nombre, fila);
			if (v != null) return v;
		}
		return null;
	}

	private static View buscar(View v, String nombre, int fila) {
		if (!v.isShown()) return null;
		if (fila >= 0 && v instanceof AbsListView) {
			AbsListView l = (AbsListView) v;
			l.smoothScrollToPosition(fila);
			l.setSelection(fila);
			l.measure(View.MeasureSpec.makeMeasureSpec(l.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(l.getHeight(), View.MeasureSpec.EXACTLY));
			l.layout(l.getLeft(), l.getTop(), l.getRight(), l.getBottom());
			View f = l.getChildAt(fila - l.getFirstVisiblePosition());
			return f == null ? null : buscar(f, nombre, -1);
		}
		if (v.getId() > 0 && nombre.equals(nombreId(v))) return fila >= 0 && v instanceof ViewGroup ? ((ViewGroup) v).getChildAt(fila) : v;
		if (v instanceof ViewGroup) {
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				View r = buscar(((ViewGroup) v).getChildAt(k), nombre, fila);
				if (r != null) return r;
			}
		}
		return null;
	}

	private static String nombreId(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (Exception e) {
			return null;
		}
	}

	private void imprimir() {
		if (pila.isEmpty()) return;
		Activity a = arriba();
		System.out.println("== " + a.getClass().getSimpleName());
		imprimirVista(a.getWindow().getDecorView(), "  ", -1);
		ventanas:
		for (View raiz : ventanas()) {
			for (ActivityController<? extends Activity> c : pila) {
				if (raiz == c.get().getWindow().getDecorView()) continue ventanas;
			}
			Context c = raiz.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
			if (!raiz.isShown() || (c instanceof Activity && c != a)) continue;
			System.out.println("-- ventana encima (" + raiz.getClass().getSimpleName() + ")");
			imprimirVista(raiz, "  ", -1);
		}
	}

	private void imprimirVista(View v, String sangria, int fila) {
		if (!v.isShown()) return;
		String id = v.getId() > 0 ? nombreId(v) : null;
		StringBuilder sb = new StringBuilder();
		if (id != null) sb.append(' ').append('#').append(id);
		if (fila >= 0) sb.append(" [fila ").append(fila).append(']');
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
		if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
		if (v instanceof ImageView) {
			for (Drawable d : new Drawable[] {((ImageView) v).getDrawable(), v.getBackground()}) {
				int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
				if (res > 0) sb.append(" [").append(v.getResources().getResourceEntryName(res)).append(']');
				else if (d instanceof BitmapDrawable) sb.append(" [imagen ").append(((BitmapDrawable) d).getBitmap().getWidth()).append('x').append(((BitmapDrawable) d).getBitmap().getHeight()).append(']');
			}
		}
		if (sb.length() > 0 || v instanceof TextView) System.out.println(sangria + v.getClass().getSimpleName() + sb);
		if (v == (pila.isEmpty() ? null : arriba().findViewById(org.andengine.R.id.idRender)) && arriba() instanceof JuegoActivity) {
			Scene s = ((JuegoActivity<?, ?, ?>) arriba()).getScene();
			if (s != null) imprimirEntidad(s, s, sangria + "  ");
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int k = 0; k < g.getChildCount(); k++) {
				imprimirVista(g.getChildAt(k), sangria + (sb.length() > 0 ? "  " : ""),
						v instanceof AbsListView ? ((AbsListView) v).getFirstVisiblePosition() + k : -1);
			}
		}
	}

	private static void imprimirEntidad(Scene s, IEntity e, String sangria) {
		StringBuilder sb = new StringBuilder(sangria).append(e.getClass().getSimpleName());
		if (e instanceof Text) sb.append(" \"").append(((Text) e).getText().toString().replace("\n", "\\n")).append('"');
		else if (e instanceof Sprite && ((Sprite) e).getTextureRegion() != null) sb.append(' ').append(((Sprite) e).getTextureRegion().getAssetPath());
		if (e instanceof RectangularShape) {
			float[] p = e.convertLocalToSceneCoordinates(0, 0);
			RectangularShape r = (RectangularShape) e;
			float w = r.getWidth() * r.getScaleX(), h = r.getHeight() * r.getScaleY();
			if (p[0] >= JuegoActivity.CAMERA_WIDTH || p[1] >= JuegoActivity.CAMERA_HEIGHT || p[0] + w <= 0 || p[1] + h <= 0) return;
			sb.append(String.format(" (%.0f,%.0f) %.0fx%.0f", p[0], p[1], w, h));
		}
		sb.append(String.format(" a=%.2f", e.getAlpha()));
		if (!e.isVisible()) sb.append(" oculto");
		if (e instanceof Scene.ITouchArea && s.getTouchAreas().contains(e) && s.isTouchAreaShown((Scene.ITouchArea) e)) sb.append(" [toque]");
		boolean plegado = !e.isVisible() || (e.getAlpha() == 0 && e.getChildCount() > 0);
		if (plegado && e.getChildCount() > 0) sb.append(" +").append(e.getChildCount()).append(" hijos");
		System.out.println(sb);
		if (plegado) return;
		for (int k = 0; k < e.getChildCount(); k++) imprimirEntidad(s, e.getChildByIndex(k), sangria + "  ");
	}
}
