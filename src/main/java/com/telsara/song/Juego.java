/*
 * Activity for one level's song screen. onIniciar reads the level from the intent extra and builds
 * one CancionSprite per song of the player into a Paginador, which swipes and scene touches then
 * drive. It creates the Canciones audio engine, whose callbacks forward to the static JuegoGUI,
 * places an ad below the title, checks Wi‑Fi, and starts a TareaDownload over the level's songs.
 * Clicking a sprite selects it and plays it unless the download task reports it as current;
 * onDownload then plays a song only if it is still the selected one. Back is handed to the GUI,
 * and atras() releases the engine before the real back runs.
 */
package com.telsara.song;

import android.view.MotionEvent;

import com.edu.JuegoActivity;
import com.edu.utils.IClick;
import com.utils.Anuncio;
import com.utils.Utils;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.dao.tablas.Jugador;
import com.telsara.song.dao.tablas.Nivel;
import com.telsara.song.engine.Canciones;
import com.telsara.song.engine.StreamMediaPlayer;
import com.telsara.song.factory.Fuentes;
import com.telsara.song.factory.Sonidos;
import com.telsara.song.factory.Texturas;
import com.telsara.song.gui.JuegoGUI;
import com.telsara.song.gui.alerts.AlertAndroid;
import com.telsara.song.gui.alerts.AlertWifi;
import com.telsara.song.gui.paginador.Paginador;
import com.telsara.song.sprites.CancionSprite;
import com.telsara.song.tareas.TareaDownload;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * El juego 
 * 
 */
public class Juego extends JuegoActivity<Texturas, Fuentes, Sonidos> implements IClick<CancionSprite>{

	public static final String PARAM_NIVEL = "nivel";
	private Nivel nivel;
	private Jugador jugador;
	private Paginador<CancionSprite> paginador;
	/**
	 * Static so getGui() works without an activity reference; each onIniciar replaces it.
	 */
	private static JuegoGUI gui;
	private Canciones engine;
	private TareaDownload tarea;
	private Anuncio anuncio;

	/**
	 * Crea la factoria de las texturas
	 */
	@Override
	public Texturas iniciarFactoryTx() {
		return new Texturas();
	}

	/**
	 * Crea la factoria de las fuentes
	 */
	@Override
	public Fuentes iniciarFactoryFt() {
		return new Fuentes();
	}

	/**
	 * Crea la factoria de los sonidos
	 */
	@Override
	public Sonidos iniciarFactorySd() {
		return new Sonidos();
	}

	/**
	 * Para todos los eventos de tocar las paginas
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		super.onSceneTouchEvent(pScene, pSceneTouchEvent);
		paginador.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return false;
	}

	/**
	 * Carga el juego
	 */
	@Override
	public void onIniciar(Scene s) {

		// The intent must carry extras; Bundle.getInt returns 0 if PARAM_NIVEL is absent.
		nivel = Nivel.getById(getIntent().getExtras().getInt(Juego.PARAM_NIVEL));

		jugador = Jugador.get();

		List<Cancion> cSongs = nivel.getCanciones(jugador);
		// Typed array sized to the list, used only to pass the songs to the download task at the
		// end.
		Cancion [] cArray = new Cancion[cSongs.size()];


		gui = new JuegoGUI(this, s);
		List<CancionSprite> canciones = new ArrayList<CancionSprite>();

		paginador = new Paginador<CancionSprite>();

		for (Cancion c : nivel.getCanciones(jugador)){
			// Each sprite's label is the song name, " - ", then the singers, and it keeps its
			// Cancion for clicks and download matching.
			canciones.add(new CancionSprite(0, 0, CancionSprite.getTx(c, this), c.cancion + " - " + c.getCantantes(), this, paginador, c));
		}

		paginador.iniciar(canciones, this, 200, s, this);

		activarGestos();

		// onCargada(true) maps to gui.onCargadaPost, onCargada(false) to gui.onCancionCargada.
		engine = new Canciones(new StreamMediaPlayer.IEngineListener() {
			@Override
			public void onError() {
				gui.onError();
			}
			@Override
			public void onCargada(boolean entera) {
				if (entera){
					gui.onCargadaPost();
				}else{
					gui.onCancionCargada();
				}
			}
			@Override
			public void onCambiarPosicion(float current, float total) {
				gui.onCambiarPosicion(current, total);
			}
		});


		float y =  gui.getTitulo().getTitulo().getHeight() + gui.getTitulo().getTituloInferior().getHeight()+2;
		// Title plus subtitle height plus 2, in camera units, scaled to surface pixels; e.g.
		// 60+38+2=100 with camera height 480 and surface 960 gives 200.
		y = y*getEngine().getCamera().getSurfaceHeight()/getEngine().getCamera().getHeight();
		anuncio = new Anuncio(this, "YOUR_AD_UNIT_ID", y, null);
		anuncio.iniciarAnuncio();
		
		comprobarWifi();
		
		tarea = new TareaDownload(this);
		// Runs after the Wi‑Fi check so the download starts last, on the same song list the
		// sprites came from.
		tarea.execute(cSongs.toArray(cArray));
	}

	public void onDownload(Cancion c){
		// Match is by id; with no selection, or another song selected, the finished download is
		// not played.
		if (gui.getSeleccion() != null && gui.getSeleccion().getItem().id == c.id){
			engine.playCancion(this, c, false);
			gui.onCancionCargada();
		}
	}

	public void comprobarWifi(){
		// Alerts only without Wi‑Fi and while the AlertWifi.PREF_VOLVER preference is false; the
		// ad is hidden during the alert and shown again on dismiss.
		if (!Utils.tieneWifi(this) && !Utils.getPrefBool(AlertWifi.PREF_VOLVER, this)){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertWifi alert = new AlertWifi(Juego.this, true);
					alert.setOnDismissListener(new AlertAndroid.OnDismissListener() {
						@Override
						public void onDismiss() {
							anuncio.mostrarAnuncio();
						}
					});
					alert.mostrar(getView());					
					anuncio.ocultarAnuncio();
				}
			});
		}
	}

	/**
	 * Carga el fondo del juego (un color) 
	 */
	@Override
	public void cargarFondo(Scene s) {
		s.setBackground(new Background(255, 255, 255));
	}

	/**
	 * Evento de swipe izquierdo: paso a la siguiente pagina
	 */
	@Override
	public boolean onSwipeLeft(MotionEvent e, TouchEvent evento) {
		paginador.paginaSiguiente();
		return false;
	}

	/**
	 * Evento de swipe derecho: paso a la  pagina anterior
	 */
	@Override
	public boolean onSwipeRight(MotionEvent e, TouchEvent evento) {
		paginador.paginaAnterior();
		return false;
	}

	/**
	 * Evento de click en un item: selecciono la cancion correspondiente al sprite pulsado
	 */
	@Override
	public void onClick(TouchEvent touch, CancionSprite item) {
		// The pager is reset before the GUI switches to the chosen song.
		paginador.reset();

		gui.seleccionar(item);
		// A song the task is downloading is skipped here; onDownload starts it once that download
		// reports in.
		if (!tarea.isCurrent(item.getCancion())){
			engine.playCancion(this, item.getCancion(), true);
		}

		anuncio.ocultarAnuncio();
	}

	public Nivel getNivel() {
		return nivel;
	}

	public Paginador<CancionSprite> getPaginador() {
		return paginador;
	}

	/**
	 * Releases the engine, then calls the platform back on the UI thread, bypassing the overridden
	 * onBackPressed that would return to gui.atras().
	 */
	public void atras(){
		if (engine != null){
			engine.eliminar();
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Juego.this.onBackPressedSuper();

			}
		});

	}

	public void onBackPressedSuper(){
		super.onBackPressed();
	}


	@Override
	public void onBackPressed() {
		gui.atras();
	}

	public Canciones getEngineSound() {
		return engine;
	}

	public void pararCancion(){
		engine.pararCancion();
	}

	public void pausar(){
		engine.pausa();
	}

	public void resumir(){
		engine.resumir();
	}

	public static JuegoGUI getGui() {
		return gui;
	}

	public Jugador getJugador() {
		return jugador;
	}

	public Anuncio getAnuncio() {
		return anuncio;
	}
	
	@Override
	public boolean onLongTap(MotionEvent e, TouchEvent evento) {

		gui.getTeclado().onLong();
		return super.onLongTap(e, evento);
	}

	@Override
	public int getFondo() {
		return R.drawable.fondo;
	}


	@Override
	public synchronized void onResumeGame() {		
		super.onResumeGame();
		if (engine != null){
			engine.resumir();
		}		
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		if (engine != null){
			engine.pausa();
		}
	}
	
	@Override
	protected void onDestroy() {
		// cancel(true) may interrupt a download in progress. Both are null until onIniciar runs.
		if (tarea != null){
			tarea.cancel(true);
		}
		if (engine != null){
			engine.eliminar();
		}
		super.onDestroy();
	}
}
