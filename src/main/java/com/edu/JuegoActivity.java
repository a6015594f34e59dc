/*
 * Base activity for a portrait AndEngine game shown inside a layout with a fixed 480x800 camera.
 * The engine first calls onCreateEngineOptions. Next comes onCreateResources, which sets the
 * layout background and builds the texture, font and sound factories in that order. Then
 * onCreateScene builds the scene, draws the background, and on the first frame calls onIniciar and
 * hides the loading views. Scene touches return to onSceneTouchEvent; once activarGestos has run,
 * they pass through Gestos to the IGestos methods, whose defaults here do nothing. It also offers
 * an ad banner, vibration and detach helpers.
 */
package com.edu;

import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.edu.Factory.Fuente;
import com.edu.Factory.Sonido;
import com.edu.Factory.Textura;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.andengine.R;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public abstract class JuegoActivity<T extends Textura,F extends Fuente, S extends Sonido> extends SimpleLayoutGameActivity implements IJuego<T,F,S>,Scene.IOnSceneTouchListener,IGestos{

	protected AdView anuncio;
	protected T  tx;
	protected F  ft;
	protected S sd;
	protected Gestos gestos;
	
	/**
	 * These are static and not final. The camera, centrarX and Textura's full-screen regions read
	 * them, so any change must come before onCreateEngineOptions.
	 */
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 800;

	@Override
	public EngineOptions onCreateEngineOptions() {
		SmoothCamera cam = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 5000, 5000, 5000);
		EngineOptions opciones = new EngineOptions(false, EngineOptions.ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),cam);
		opciones.getAudioOptions().setNeedsSound(true);
		opciones.getTouchOptions().setNeedsMultiTouch(true);
		return opciones;
	}
	
	@Override
	protected void onCreateResources() {
		// Views may only be changed on the UI thread, so the background is set from a posted
		// runnable while loading continues here.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout fondo = (RelativeLayout)findViewById(R.id.idFondo);
				fondo.setBackgroundResource(getFondo());
			}
		});
				
		// Textures and fonts load before sounds. Each factory must exist before its init call, and
		// sd stays null until this line runs.
		tx = iniciarFactoryTx();
		tx.iniciarTexturas(this);
		ft = iniciarFactoryFt();
		ft.iniciarFuentes(this);
		sd = iniciarFactorySd();
		sd.iniciarSonido(this);
	}
	

	@Override
	protected Scene onCreateScene() {
		// vibrar relies on this.
		enableVibrator();
		getEngine().registerUpdateHandler(new FPSLogger());
		
		final Scene scene = new Scene();
		scene.setOnSceneTouchListener(this);
		scene.registerUpdateHandler(new Update());
		// Touch areas are tried starting from the front-most entity.
		scene.setOnAreaTouchTraversalFrontToBack();
		
		cargarFondo(scene);
		
		// Se ejecuta una sola vez en el primer frame: inicia el juego y oculta la pantalla de carga
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onIniciar(scene);
						findViewById(R.id.txtCargando).setVisibility(View.GONE);
						findViewById(R.id.idFondo).setVisibility(View.GONE);
					}
				});
				// Unregistering from inside onUpdate limits this to a single frame; onIniciar
				// itself runs later, on the UI thread.
				mEngine.unregisterUpdateHandler(this);
			}
		});
		return scene;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.juego;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.idRender;
	}

	public View getView() {
		return findViewById(R.id.idRender);
	}

	
	/**
	 * Per-frame hook, empty here; Update calls it with the seconds elapsed since the last frame.
	 */
	public void onUpdate(float pSecondsElapsed){
	};

	public T tx(){
		return tx;
	}	
	
	public F ft(){
		return ft;
	}
	
	public S sd(){
		return sd;
	}
	
	public VertexBufferObjectManager vb(){
		return getVertexBufferObjectManager();
	}
	
	public void centrarX(RectangularShape s){
		// y is kept; for a shape 100 wide, x becomes 240 - 50 = 190.
		s.setPosition(CAMERA_WIDTH/2 - s.getWidth()/2,s.getY());
	}
	
	public void setAlpha(RectangularShape s){
		s.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void vibrar(long tiempo){
		getEngine().vibrate(tiempo);
	}
	
	protected void iniciarAnuncio(String idAdMob,boolean abajo){
		// The banner is created only once, and later calls just show it again. This code touches
		// views directly, so it must be called on the UI thread.
		if(anuncio == null){
			anuncio = new AdView(this, AdSize.BANNER, idAdMob);
			
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.idLayout);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

			lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
			if(abajo) lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
			else lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
			
			layout.addView(anuncio, lp);
			AdRequest ad = new AdRequest();
			anuncio.loadAd(ad);
		}
		anuncio.setVisibility(View.VISIBLE);
	}

	public void ocultarAnuncio(){
		// Does nothing before iniciarAnuncio has created the banner; mostrarAnuncio behaves the
		// same way.
		if(anuncio!=null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					anuncio.setVisibility(View.GONE);
				}
			});
		}
	}
	
	public void mostrarAnuncio(){
		if(anuncio!=null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					anuncio.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	public void activarGestos(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// gestos stays null until this runnable runs, and touches that arrive before then
				// are not forwarded.
				gestos = new Gestos(JuegoActivity.this);
			}
		});
	}
	
	@Override
	public boolean onSingleTap(MotionEvent evento, TouchEvent tevento) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent evento, TouchEvent tevento) {
		return false;
	}

	@Override
	public boolean onSwipeUp(MotionEvent evento, TouchEvent tevento) {
		return false;
	}

	@Override
	public boolean onSwipeDown(MotionEvent evento, TouchEvent tevento) {
		return false;
	}

	@Override
	public boolean onSwipeLeft(MotionEvent evento, TouchEvent tevento) {
		return false;
	}

	@Override
	public boolean onSwipeRight(MotionEvent evento, TouchEvent tevento) {
		return false;
	}

	@Override
	public boolean onLongTap(MotionEvent evento, TouchEvent tevento) {
		return false;
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Always reports the touch as not handled, whatever Gestos returns.
		if(gestos!=null) gestos.onSceneTouchEvent(pScene, pSceneTouchEvent);
		return false;
	}

	public void dettachSafe(final IEntity entidad){
		// Detaching on the update thread keeps the scene from changing while the engine walks it
		// each frame.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				entidad.detachSelf();
			}
		});
	}
	
	public void dettachTouch(final IEntity entidad){
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The entity must implement Scene.ITouchArea, or the cast fails on the update
				// thread.
				getEngine().getScene().unregisterTouchArea((Scene.ITouchArea) entidad);
			}
		});
	}
	
	public Gestos getGestos(){
		return gestos;
	}
	
	public Scene getScene(){
		return getEngine().getScene();
	}
	
	class Update implements IUpdateHandler{

		@Override
		public void reset() {}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			JuegoActivity.this.onUpdate(pSecondsElapsed);
		}
	}
}
