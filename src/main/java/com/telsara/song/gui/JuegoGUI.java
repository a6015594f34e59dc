/*
 * Drives the song-guessing screen: picking a song card raises it over a translucent overlay, waits
 * for the song to load, then takes typed answers from an on-screen keyboard and spends or earns
 * hints. Control runs from seleccionar to onCancionCargada, which is called directly or by a 0.7 s
 * timer for already solved songs and either opens the keyboard or goes straight to resolver.
 * comprobar sends each answer to resolver, resolverCantante or a wrong-answer shake, and
 * desSeleccionar with ocultarCapa undoes the screen. The fields seleccion, boton, tiempo, capa,
 * resuelto, alert and particulas are shared across these steps, and many methods dereference
 * seleccion, boton or tiempo without a null check, so they rely on a song having been selected and
 * loaded first.
 */
package com.telsara.song.gui;

import com.edu.sprites.SpriteHD;
import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.utils.Anuncio;
import com.utils.IAnuncio;
import com.utils.Utils;
import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.gui.teclado.ITeclado;
import com.telsara.song.gui.teclado.Tecla;
import com.telsara.song.gui.teclado.TeclaTexto;
import com.telsara.song.gui.teclado.Teclado;
import com.telsara.song.helper.ModHelper;
import com.telsara.song.helper.ResponderHelper;
import com.telsara.song.sprites.Alert;
import com.telsara.song.sprites.BotonSprite;
import com.telsara.song.sprites.CancionSprite;
import com.telsara.song.sprites.IAlert;
import com.telsara.song.sprites.Pistas;
import com.telsara.song.sprites.ResueltoSprite;
import com.telsara.song.sprites.TextoCursor;
import com.telsara.song.sprites.TiempoSprite;
import com.telsara.song.sprites.TituloSprite;
import com.telsara.song.sprites.ToolTip;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.OffCameraExpireParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.IModifier;

public class JuegoGUI implements IAnuncio, Pistas.IPistas {
	private Juego c;
	private SpriteHD fondo;
	private TituloSprite titulo;
	private Teclado teclado;
	private Sprite responder;
	private TextoCursor texto;
	private CancionSprite seleccion;
	/**
	 * Set false by seleccionar and true by onCancionCargada; while it is false, key presses add no
	 * text.
	 */
	private boolean cargado;
	private TiempoSprite tiempo;
	private BotonSprite boton;
	private Alert alert;
	private SpriteParticleSystem particulas;
	private Sprite capa;
	private ResueltoSprite resuelto;
	/**
	 * Y of the card before it was lifted, so desSeleccionar can move it back to the same slot.
	 */
	private float ySeleccion;
	// Short delay before an already solved song is shown as loaded
	private TimerHandler timerResuelta = new TimerHandler(0.7f, new ITimerCallback() {
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			onCancionCargada();
		}
	});
	private Anuncio anuncio;
	private Pistas pistas;

	/**
	 * The z-indexes keep the answer field (50) and its backing image (49) above the selected card
	 * (10) and the overlay (5); both start fully transparent and only fade in once a song is
	 * selected.
	 */
	public JuegoGUI(Juego c, Scene s) {
		this.c = c;
		fondo = new SpriteHD(0, 0, c.tx().fondoPrincipal, c.vb());
		s.attachChild(fondo);
		titulo = new TituloSprite(s, c, this);
		// The background is placed below both title bars, but its height subtracts only the upper
		// bar.
		fondo.setPosition(0, titulo.getTitulo().getHeight() + titulo.getTituloInferior().getHeight());
		fondo.setWidth(Juego.CAMERA_WIDTH);
		fondo.setHeight(Juego.CAMERA_HEIGHT - titulo.getTitulo().getHeight());
		teclado = new Teclado(c, s, new ITeclado() {
			
			@Override
			public void onTecla(Tecla t) {
				// Keys pressed before the song has loaded are dropped; any key that is not a
				// TeclaTexto inserts a space.
				if(cargado) {
					if(t instanceof TeclaTexto) {
						texto.addTexto(((TeclaTexto) t).getTecla());
					} else {
						texto.addTexto(" ");
					}
				}
			}
			
			@Override
			public void onBorrar() {
				texto.borrar();
			}

			@Override
			public void onOK() {
				comprobar();
			}

			@Override
			public void onExtra() {
				// The hints popup is shown through runOnUiThread, anchored at the extra key's
				// position and size.
				c.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						pistas.mostrar(c, seleccion.getCancion(), teclado.getTeclaExtraX(), teclado.getTeclaExtraY(), (int) teclado.getTeclaExtra().getWidth(), (int) teclado.getTeclaExtra().getHeight());
					}
				});

			}

			@Override
			public void onBorrarTodo() {
				// Clearing everything also makes the field editable again.
				texto.setText("");
				texto.setEditable(true);
			}
		});
		responder = new Sprite(0, 10, c.tx().responder, c.vb());
		responder.setZIndex(49);
		responder.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		responder.setAlpha(0);
		responder.setVisible(false);
		s.attachChild(responder);
		// Wraps by words within the camera width minus 10, centred, with room for 200 characters.
		texto = new TextoCursor(0, 10, c.ft().txt48, "", 200, new Text.TextOptions(Text.TextOptions.AutoWrap.WORDS, Juego.CAMERA_WIDTH - 10, 0, HorizontalAlign.CENTER), c.vb());
		c.centrarX(texto);
		texto.setZIndex(50);
		texto.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		texto.setAlpha(0);
		s.attachChild(texto);
		anuncio = new Anuncio(c, "YOUR_AD_UNIT_ID", true, this);
		pistas = new Pistas(c, this);
	}
	/**
	 * The overlay is built once and reused; its touch callback does nothing. A fade-out detaches
	 * it, so it is re-attached here, or, if still attached, its pending fade is cancelled before
	 * fading in again.
	 */
	public void mostrarCapa() {
		if(capa == null) {
			capa = new SpriteTouch(0, titulo.getTitulo().getHeight(), c.tx().fondo, new ITouch<Sprite>() {
				
				@Override
				public void onTouch(TouchEvent touch, Sprite item) {
				}
			}  , c.vb());
			capa.setWidth(Juego.CAMERA_WIDTH);
			capa.setHeight(Juego.CAMERA_HEIGHT);
			capa.setZIndex(5);
			capa.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}

		if(!capa.hasParent()) {
			c.getEngine().getScene().attachChild(capa);
		} else{
			capa.clearEntityModifiers();
		}

		c.getEngine().getScene().registerTouchArea(capa);
		// Re-registering the back button moves it to the end of the touch-area list, after the
		// overlay, so the order between the two is fixed each time the overlay appears.
		c.getEngine().getScene().unregisterTouchArea(titulo.getAtras());
		c.getEngine().getScene().registerTouchArea(titulo.getAtras());
		c.getEngine().getScene().sortChildren();
		capa.registerEntityModifier(ModHelper.alphaIn(0.5f));
		c.getEngine().getScene().registerTouchArea(texto);
	}

	/**
	 * Reverses mostrarCapa and every piece added during play; clearing resuelto stops atras from
	 * blocking. The back button returns to the top-left, centred in the title bar: with a bar 80
	 * high and a button 40 high, y = 40 - 20 = 20.
	 */
	public void ocultarCapa() {
		c.getEngine().getScene().unregisterTouchArea(capa);
		c.getEngine().getScene().unregisterTouchArea(texto);
		capa.clearEntityModifiers();
		capa.registerEntityModifier(ModHelper.alphaOutDettach(c));
		teclado.ocultar();
		texto.registerEntityModifier(ModHelper.alphaOut(0.5f));
		texto.setEditable(false);
		if(responder.isVisible()) {
			responder.clearEntityModifiers();
			responder.registerEntityModifier(ModHelper.alphaOut(responder, 0.5f));
		}
		if(resuelto != null) {
			resuelto.ocultar(c);
			resuelto = null;
		}
		if(tiempo != null) {
			tiempo.ocultar(c);
		}
		eliminarParticulas();
		titulo.getAtras().setPosition(5, (titulo.getTitulo().getHeight() / 2) - (titulo.getAtras().getHeight() / 2));
	}

	public void atras() {
		atras(false);
	}
	/**
	 * Back is handled in priority order: close an open alert; if the solved panel shows and forzar
	 * is false, only pulse the back button; if the overlay is attached, deselect the song;
	 * otherwise pass to the Juego instance. While the overlay is still fading out it stays
	 * attached, so a second back press reaches desSeleccionar, which then finds seleccion null and
	 * does nothing.
	 */
	public void atras(boolean forzar) {
		if(alert != null) {
			alert.ocultar();
		} else if(resuelto != null && !forzar) {
			titulo.getAtras().registerEntityModifier(ModHelper.scalaIn());
		} else if(capa != null && capa.hasParent()) {
			desSeleccionar();
		} else {
			c.atras();
		}
	}
	/**
	 * Lifts the card to x 100 just below the title bar and marks the paginator busy until
	 * desSeleccionar's return animation ends. Only for a solved song is the timer started here,
	 * restarted by reset so it fires again after 0.7 s.
	 */
	public void seleccionar(CancionSprite item) {
		item.setZIndex(10);
		ySeleccion = item.getY();
		mostrarCapa();
		c.getPaginador().setOcupado(true);
		item.clearEntityModifiers();
		item.registerEntityModifier(ModHelper.resetRotar(item.getRotation()));
		item.registerEntityModifier(ModHelper.moverA(item.getX(), 100, item.getY(), titulo.getTitulo().getHeight() + 4, 1f, 1.2f));
		seleccion = item;
		boton = new BotonSprite(c, titulo.getTitulo().getHeight() + 4);
		cargado = false;
		texto.setText(c.getString(R.string.cargando));
		texto.setPosition(texto.getX(), boton.getY() + 50);
		texto.registerEntityModifier(ModHelper.alphaIn(0.2f));
		if(seleccion.getCancion().resuelta) {
			timerResuelta.reset();
			c.getEngine().registerUpdateHandler(timerResuelta);
		}
		titulo.setEnviar(false);
	}
	
	/**
	 * setEnviar(true) runs at once on the calling thread, but the teardown is queued for the
	 * update thread. seleccion is checked again inside because two quick calls queue two runnables
	 * and the second must find it already null.
	 */
	public void desSeleccionar() {
		if(seleccion != null) {
			c.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					if(seleccion != null) {
						// Stops a pending solved-song timer so onCancionCargada cannot fire after
						// the song is closed.
						c.getEngine().unregisterUpdateHandler(timerResuelta);
						ocultarCapa();
						seleccion.clearEntityModifiers();
						seleccion.registerEntityModifier(ModHelper.moverA(seleccion.getX(), seleccion.getXPaginador(), seleccion.getY(), ySeleccion, 1.2f, 1f, new IEntityModifier.IEntityModifierListener() {
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								
							}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								c.getPaginador().setOcupado(false);
								
							}
						}));
						seleccion.setZIndex(0);
						seleccion = null;
						boton.eliminar();
						c.pararCancion();
						c.getAnuncio().mostrarAnuncio();
						anuncio.eliminarAnuncio();
					}
				}
			});
			titulo.setEnviar(true);
		}
	}
	
	/**
	 * A stored position of -1 means no start point was saved yet, so the engine's initial time is
	 * recorded and persisted with update(). Everything is laid out from the button's Y: timer +30,
	 * answer backing +90, text +100.
	 */
	public void onCancionCargada() {
		if(seleccion != null) {
			if(seleccion.getCancion().pos == -1f) {
				seleccion.getCancion().pos = c.getEngineSound().getTiempoInicial();
				seleccion.getCancion().update();
			}
			cargado = true;
			texto.setText("");
			texto.setPosition(texto.getX(), boton.getY() + 100);
			texto.setEditable(true);
			responder.setPosition(responder.getX(), boton.getY() + 90);
			if(!responder.isVisible()) {
				responder.registerEntityModifier(ModHelper.alphaIn(responder, 0.2f));
			}
			tiempo = new TiempoSprite(boton.getY() + 30, c);
			tiempo.setTiempoInicio(c.getEngineSound().getTiempoTotal(), c.getEngineSound().getTiempoInicialMP(), c.getEngineSound().getTimeout());
			if(seleccion.getCancion().resuelta) {
				resolver();
			} else {
				teclado.getTeclaExtra().setTexto(String.valueOf(c.getJugador().getPistasTxt()));
				teclado.mostrar();
				boton.setInicial();
			}
		}
	}
		
	/**
	 * Resets the timer to the full track length starting at 0, but only while a song is selected
	 * and its timer exists.
	 */
	public void onCargadaPost() {
		c.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
			if(seleccion != null && tiempo != null) {
				tiempo.setTiempoInicio(c.getEngineSound().getTiempoTotal(), 0f, c.getEngineSound().getTiempoTotal());
				boton.setInicial();
			}
			}
		});
	}
	
	/**
	 * A full match counts an attempt; an unsolved card is replaced by the sprite its resolver()
	 * returns, then the song is marked solved, hints are awarded and shown as "+n", and the level
	 * and achievement points are updated. A singer match only counts while the singer is unsolved;
	 * otherwise it is treated as a wrong answer.
	 */
	public void comprobar() {
		if(ResponderHelper.isCorrecto(texto.getText().toString(), seleccion.getCancion())) {
			seleccion.getCancion().addIntentos();
			if(!seleccion.getCancion().resuelta) {
				seleccion = seleccion.resolver();
			}
			seleccion.getCancion().resolver();
			int pistas = c.getJugador().ganarPistaResuelto(seleccion.getCancion());
			new ToolTip(teclado.getTeclaExtra().getTxt(), c.ft().txt42Verde, "+" + pistas, c).moverArriba();
			c.getNivel().actualizarNivel(seleccion.getCancion());
			c.getJugador().addLogro(seleccion.getCancion().puntos);
			resolver();
		} else if(ResponderHelper.isCorrectoCantante(texto.getText().toString(), seleccion.getCancion()) && !seleccion.getCancion().resueltoCantante) {
			resolverCantante(false);
		} else {
			seleccion.getCancion().addIntentos();
			texto.clearEntityModifiers();
			texto.setPosition(0, texto.getY());
			texto.registerEntityModifier(ModHelper.incorrecto(texto.getX()));
			// Utils.getRnd(100) below 50 plays no1, otherwise no2.
			if(Utils.getRnd(100) < 50) {
				c.sd().no1.play();
			} else {
				c.sd().no2.play();
			}
			c.vibrar(80);
			// The feedback text is placed 50 above the answer backing, using a separate message
			// for near-miss answers.
			if(ResponderHelper.isSimilar(texto.getText().toString(), seleccion.getCancion())) {
				ResponderHelper.addSimilar(c, responder.getY() - 50);
			} else {
				ResponderHelper.addMal(c, responder.getY() - 50);
			}
		}
	}
	/**
	 * When typed (usandoPista false) the player earns a hint, shown as a fixed "+3", and the field
	 * is cleared; when bought, the singers' names are written into the field with a shake. Both
	 * paths add extra time and restart the timer.
	 */
	public void resolverCantante(boolean usandoPista) {
		c.sd().cantante.play();
		seleccion.setText(seleccion.getCancion().getCantantes());
		seleccion.getCancion().resolverCantante();
		if(!usandoPista) {
			c.getJugador().ganarPista(true);
			titulo.getMonedas().setText(String.valueOf(c.getJugador().pistas));
			teclado.getTeclaExtra().setTexto(String.valueOf(c.getJugador().getPistasTxt()));
			ResponderHelper.addPista(c, responder.getY() - 50);
			new ToolTip(teclado.getTeclaExtra().getTxt(), c.ft().txt42Verde, "+3", c).moverArriba();
			texto.setText("");
			texto.setEditable(true);
		} else {
			texto.setText(seleccion.getCancion().getCantantes());
			texto.setEditable(true);
			texto.registerEntityModifier(ModHelper.incorrecto(texto.getX()));
		}
		c.getEngineSound().addTiempoExtra();
		tiempo.setTiempoInicio(c.getEngineSound().getTiempoTotal(), c.getEngineSound().getTiempoInicialMP(), c.getEngineSound().getTimeout());
	}
	/**
	 * The runs of spaces lay the text out inside the alert. The singer is shown in full only once
	 * solved, otherwise through getTextoPistas; the song title always goes through getTextoPistas.
	 * onOcultar clears alert so atras stops treating it as open.
	 */
	public void mostrarInfo() {
		String info = c.getString(R.string.anyo) + " " + seleccion.getCancion().anyo + "      ";
		if(seleccion.getCancion().resueltoCantante) {
			info += "       " + c.getString(R.string.cantanteInfo) + "          " + seleccion.getCancion().getCantantes();
		} else {
			info += "       " + c.getString(R.string.cantanteInfo) + "          " + ResponderHelper.getTextoPistas(seleccion.getCancion().getCantantes());
		}
		info += "                 " + c.getString(R.string.cancionInfo) + "                    " + ResponderHelper.getTextoPistas(seleccion.getCancion().cancion);
		alert = new Alert(c, c.getString(R.string.info), info, c.tx().info, new IAlert() {
			@Override
			public void onOcultar(Alert a) {
				alert = null;
			}
			
			@Override
			public void onAceptar(Alert a) {

			}
		});
		alert.mostrar();
	}
	/**
	 * The back button moves to the bottom centre: x = W/2 - w/2, y = H - h - 10; onCargado may
	 * later move it under the solved panel.
	 */
	public void resolver() {
		teclado.ocultar();
		mostrarResuelto();
		c.sd().ok.play();
		crearParticulas();
		titulo.setLogrosText(c.getNivel().logros+"/"+c.getNivel().size);
		titulo.setPuntosText(c.getNivel().getTitulo(c)+": "+c.getNivel().puntos);
		anuncio.iniciarAnuncio();
		titulo.getAtras().setPosition(Juego.CAMERA_WIDTH / 2 - titulo.getAtras().getWidth() / 2, Juego.CAMERA_HEIGHT - titulo.getAtras().getHeight() - 10);
	}
	/**
	 * The title shown is capped at 30 characters plus "...", so a 42-character "title - singers"
	 * becomes 33 characters. The engine is set to play the whole track and the timer spans it from
	 * 0.
	 */
	public void mostrarResuelto() {
		responder.registerEntityModifier(ModHelper.moverY(responder.getY(), responder.getY() - 30));
		texto.registerEntityModifier(ModHelper.moverY(texto.getY(), texto.getY() - 30));
		String res = seleccion.getCancion().cancion + " - " + seleccion.getCancion().getCantantes();
		if(res.length() > 30) {
			res = res.substring(0, 30) + "...";
		}
		texto.setText(res);
		resuelto = new ResueltoSprite(responder.getY() + responder.getHeight() - 10, c, seleccion.getCancion());
		c.getEngineSound().setEntera(true);
		tiempo.setTiempoInicio(c.getEngineSound().getTiempoTotal(), 0, c.getEngineSound().getTiempoTotal());
		// A perfect song refreshes the coin and hint counters.
		if(seleccion.getCancion().isPerfect()) {
			titulo.getMonedas().setText(String.valueOf(c.getJugador().pistas));
			teclado.getTeclaExtra().setTexto(String.valueOf(c.getJugador().getPistasTxt()));
		}
	}
	/**
	 * Acts only when the connection is lost and the activity is not finishing.
	 */
	public void wifiEvent(boolean tiene) {
		if(!tiene && !c.isFinishing()) c.comprobarWifi();
	}
	@Override
	public void onCargado() {
		// A y above 700 means the button is still at the bottom position set by resolver; it is
		// then placed 5 px under the solved panel.
		if(titulo.getAtras().getY() > 700) {
			titulo.getAtras().setPosition(titulo.getAtras().getX(), resuelto.getY() + resuelto.getHeight() + 5);
		}
	}
	
	public void onCambiarPosicion(float current, float total) {
		if(tiempo != null) {
			tiempo.setPosicion(current, total);
		}
	}
	public Teclado getTeclado() {
		return teclado;
	}
	/**
	 * The emitter is a zero-height line spanning the camera width at y 0, emitting 5 to 10 stars
	 * per second up to 360 at once; particles expire once off camera. Attaching the system to the
	 * overlay makes it fade and detach with it.
	 */
	public void crearParticulas() {
		RectangleParticleEmitter pEmiter = new RectangleParticleEmitter(Juego.CAMERA_WIDTH / 2, 0, Juego.CAMERA_WIDTH, 0);
		particulas = new SpriteParticleSystem(pEmiter, 5, 10, 360, c.tx().estrella, c.vb());
		
		particulas.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-10, 10, 200, 100));
		particulas.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.5f, 1.5f));
		particulas.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particulas.addParticleModifier(new OffCameraExpireParticleModifier<Sprite>(c.getEngine().getCamera()));

		
		capa.attachChild(particulas);
	}
	/**
	 * Hidden at once, then torn down on the update thread; the field becomes null only when that
	 * queued work runs.
	 */
	public void eliminarParticulas() {
		if(particulas != null) {
			particulas.setVisible(false);
			c.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {

					particulas.clearEntityModifiers();
					particulas.clearUpdateHandlers();
					particulas.detachChildren();
					particulas.detachSelf();
					particulas = null;
				}
			});


		}
	}
	
	/**
	 * Spends num hints: red "-num" tooltip, recorded on the song and the player, and both counters
	 * refreshed.
	 */
	public void pistas(int num) {
		c.sd().usarPista.play();
		new ToolTip(teclado.getTeclaExtra().getTxt(), c.ft().txt42Rojo, "-" + num, c).moverArriba();
		seleccion.getCancion().addPista(num);
		c.getJugador().usarPista(num);
		teclado.getTeclaExtra().setTexto(c.getJugador().getPistasTxt());
		titulo.getMonedas().setText(String.valueOf(c.getJugador().pistas));
	}
	public void onError() {
		boton.onError();
		texto.setText("Error cargando canción");
	}
	public Alert getAlert() {
		return alert;
	}
	public void setAlert(Alert alert) {
		this.alert = alert;
	}
	public Juego getC() {
		return c;
	}
	/**
	 * Song info costs 10 hints the first time; tieneInfo is persisted so later views are free.
	 * Ignored once the song is solved.
	 */
	@Override
	public void onInfo() {
		if(!seleccion.getCancion().resuelta) {
			if(!seleccion.getCancion().tieneInfo) {
				if(c.getJugador().pistas >= 10) {
					mostrarInfo();
					pistas(10);
					seleccion.getCancion().tieneInfo = true;
					seleccion.getCancion().update();
				} else {
					ResponderHelper.addTextoMal(c.getString(R.string.noMonedas), c, responder.getY() - 50);
				}
			} else {
				mostrarInfo();
			}
		}
		
	}
	/**
	 * Revealing the singer costs 5 hints and adds 5 to the song's timeout.
	 */
	@Override
	public void onCantante() {
		if(!seleccion.getCancion().resuelta && !seleccion.getCancion().resueltoCantante) {
			if(c.getJugador().pistas >= 5) {
				pistas(5);
				seleccion.getCancion().addTimeout(5);
				resolverCantante(true);
			} else {
				ResponderHelper.addTextoMal(c.getString(R.string.noMonedas), c, responder.getY() - 50);
			}
		}
		
	}
	/**
	 * Skipping costs 3 (pistas > 2 means at least 3). The timeout becomes 5 if the singer is
	 * solved, else 0; the engine picks a new start, which is saved as the song's position.
	 */
	@Override
	public void onSaltar() {
		if(!seleccion.getCancion().resuelta) {
			if(c.getJugador().pistas > 2) {
				pistas(3);
				if(seleccion.getCancion().resueltoCantante) {
					seleccion.getCancion().setTimeout(5);
				} else {
					seleccion.getCancion().setTimeout(0);
				}
				c.getEngineSound().cambiarInicio(c, seleccion.getCancion(), seleccion.getCancion().resueltoCantante);
				tiempo.setTiempoInicio(c.getEngineSound().getTiempoTotal(), c.getEngineSound().getTiempoInicialMP(), c.getEngineSound().getTimeout());
				seleccion.getCancion().pos = c.getEngineSound().getTiempoInicial();
				seleccion.getCancion().update();
			} else {
				ResponderHelper.addTextoMal(c.getString(R.string.noMonedas), c, responder.getY() - 50);
			}
		}
		
	}
	/**
	 * Each extra second costs 1 hint and lengthens both the song's timeout and the engine's
	 * playback before the timer restarts.
	 */
	@Override
	public void onSegundos() {
		if(!seleccion.getCancion().resuelta) {
			if(c.getJugador().pistas > 0) {
				seleccion.getCancion().addTimeout(1);
				pistas(1);
				c.getEngineSound().addTiempo();
				tiempo.setTiempoInicio(c.getEngineSound().getTiempoTotal(), c.getEngineSound().getTiempoInicialMP(), c.getEngineSound().getTimeout());
			} else {
				ResponderHelper.addTextoMal(c.getString(R.string.noMonedas), c, responder.getY() - 50);
			}
		}
		
	}
	public CancionSprite getSeleccion() {
		return seleccion;
	}
	public TituloSprite getTitulo() {
		return titulo;
	}
}
