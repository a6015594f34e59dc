/*
 * Builds an on-screen keyboard as a sprite attached to an AndEngine scene: rows of key sprites, an
 * enlarged preview key, fade-in and fade-out that also add and remove touch areas, and dispatch of
 * key actions to an ITeclado listener. pulsarTecla shows the preview above a pressed key and
 * releases the previously pressed one. desPulsar and onTocar clear the preview, and desPulsar
 * sends text keys to onTecla and icon keys to the listener method matching their action value.
 * lastTecla is the shared state tracking the currently pressed key. Several methods rely on the
 * insertion order of keys in teclas.
 */
package com.telsara.song.gui.teclado;

import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Teclado extends SpriteTouch {

	private ITeclado listener;
	private Juego c;
	private List<Tecla> teclas;
	/**
	 * The key currently held; null when no key is pressed, and used to ignore repeated presses and
	 * to release the previous key.
	 */
	private Tecla lastTecla;
	/**
	 * True while the first 26 keys show digits and symbols instead of letters.
	 */
	private boolean modoNumeros;
	/**
	 * Enlarged copy of the pressed key, drawn above it as visual feedback.
	 */
	private TeclaMax teclaMax;

	public Teclado(final Juego c, Scene s, ITeclado listener) {
		// The y places the keyboard bottom-aligned to the camera and then 30 units lower, so part
		// of the background falls below the screen; the touch callback forwards every event to
		// onTocar.
		super(0, 30 + (Juego.CAMERA_HEIGHT - c.tx().teclado
				.getHeight()), c.tx().teclado,
				new ITouch<Teclado>() {

					@Override
					public void onTouch(TouchEvent touch, Teclado item) {
						item.onTocar(touch);
					}
				}, c.vb());
		this.listener = listener;
		this.c = c;
		setWidth(Juego.CAMERA_WIDTH);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts fully transparent; isMostrado treats only alpha 1 as visible, so the keyboard
		// counts as hidden until mostrar's fade finishes.
		setAlpha(0);
		s.attachChild(this);
		teclas = new ArrayList<Tecla>();
		// Each row starts at a literal x (1, 23, 71) and getTeclaX reads the last added key, so
		// keys must be added in left-to-right order; row 1 has y 0 and row 2 one key height lower.
		teclas.add(new TeclaTexto(1, getTeclaY(1, c), c, "q", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "w", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "e", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "r", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "t", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "y", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "u", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "i", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "o", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(1, c), c, "p", this));
		teclas.add(new TeclaTexto(23, getTeclaY(2, c), c, "a", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "s", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "d", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "f", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "g", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "h", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "j", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "k", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(2, c), c, "l", this));
		teclas.add(new TeclaTexto(71, getTeclaY(3, c), c, "z", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(3, c), c, "x", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(3, c), c, "c", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(3, c), c, "v", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(3, c), c, "b", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(3, c), c, "n", this));
		teclas.add(new TeclaTexto(getTeclaX(), getTeclaY(3, c), c, "m", this));
		// Special keys; the last argument is the action value handled in desPulsar
		teclas.add(new TeclaIcono(1, getTeclaY(3, c), c,
				c.tx().teclaGrande,
				c.tx().teclaGrandeP, c.tx().modo,
				this, TeclaIcono.TECLA_MODO));
		teclas.add(new TeclaIconoTexto(1, getTeclaY(4, c), c,
				c.tx().teclaGrande,
				c.tx().teclaGrandeP, c.tx().moneda,
				this, TeclaIcono.TECLA_EXTRA));
		teclas.add(new TeclaIcono(Juego.CAMERA_WIDTH
				- c.tx().teclaGrande.getWidth(), getTeclaY(3, c),
				c, c.tx().teclaGrande,
				c.tx().teclaGrandeP, c.tx().borrar,
				this, TeclaIcono.TECLA_BORRAR));
		teclas.add(new TeclaIcono(Juego.CAMERA_WIDTH
				- c.tx().teclaGrande.getWidth(), getTeclaY(4, c),
				c, c.tx().teclaGrande,
				c.tx().teclaGrandeP, c.tx().ok, this,
				TeclaIcono.TECLA_OK));
		// The space key is a plain Tecla, so desPulsar passes it to listener.onTecla like a text
		// key; it is centered horizontally and sits 2 units below row 4's top.
		teclas.add(new Tecla(Juego.CAMERA_WIDTH / 2
				- c.tx().teclaEspacio.getWidth() / 2, getTeclaY(
				4, c) + 2, c, c.tx().teclaEspacio,
				c.tx().teclaEspacioP, this));
		for (Tecla t : teclas) {
			attachChild(t);
		}
		// Attached after the keys so the preview draws on top of them.
		teclaMax = new TeclaMax(0, 0, c);
		teclaMax.setAlpha(0);
		attachChild(teclaMax);
		// The high z-index followed by sortChildren keeps the keyboard above the scene's other
		// children.
		setZIndex(100);
		s.sortChildren();
	}

	public void cambiarModo() {
		// The casts rely on indices 0 to 25 being TeclaTexto; each call toggles between the letter
		// layout and the symbol layout.
		if (!modoNumeros) {
			((TeclaTexto) teclas.get(0)).setTecla("1");
			((TeclaTexto) teclas.get(1)).setTecla("2");
			((TeclaTexto) teclas.get(2)).setTecla("3");
			((TeclaTexto) teclas.get(3)).setTecla("4");
			((TeclaTexto) teclas.get(4)).setTecla("5");
			((TeclaTexto) teclas.get(5)).setTecla("6");
			((TeclaTexto) teclas.get(6)).setTecla("7");
			((TeclaTexto) teclas.get(7)).setTecla("8");
			((TeclaTexto) teclas.get(8)).setTecla("9");
			((TeclaTexto) teclas.get(9)).setTecla("0");
			((TeclaTexto) teclas.get(10)).setTecla("'");
			((TeclaTexto) teclas.get(11)).setTecla("!");
			((TeclaTexto) teclas.get(12)).setTecla(",");
			((TeclaTexto) teclas.get(13)).setTecla(".");
			((TeclaTexto) teclas.get(14)).setTecla("&");
			((TeclaTexto) teclas.get(15)).setTecla("?");
			((TeclaTexto) teclas.get(16)).setTecla("@");
			((TeclaTexto) teclas.get(17)).setTecla(":");
			((TeclaTexto) teclas.get(18)).setTecla("ñ");
			((TeclaTexto) teclas.get(19)).setTecla(":");
			((TeclaTexto) teclas.get(20)).setTecla(";");
			((TeclaTexto) teclas.get(21)).setTecla("+");
			((TeclaTexto) teclas.get(22)).setTecla("#");
			((TeclaTexto) teclas.get(23)).setTecla("$");
			((TeclaTexto) teclas.get(24)).setTecla("ç");
			((TeclaTexto) teclas.get(25)).setTecla("-");
			modoNumeros = true;
		} else {
			((TeclaTexto) teclas.get(0)).setTecla("q");
			((TeclaTexto) teclas.get(1)).setTecla("w");
			((TeclaTexto) teclas.get(2)).setTecla("e");
			((TeclaTexto) teclas.get(3)).setTecla("r");
			((TeclaTexto) teclas.get(4)).setTecla("t");
			((TeclaTexto) teclas.get(5)).setTecla("y");
			((TeclaTexto) teclas.get(6)).setTecla("u");
			((TeclaTexto) teclas.get(7)).setTecla("i");
			((TeclaTexto) teclas.get(8)).setTecla("o");
			((TeclaTexto) teclas.get(9)).setTecla("p");
			((TeclaTexto) teclas.get(10)).setTecla("a");
			((TeclaTexto) teclas.get(11)).setTecla("s");
			((TeclaTexto) teclas.get(12)).setTecla("d");
			((TeclaTexto) teclas.get(13)).setTecla("f");
			((TeclaTexto) teclas.get(14)).setTecla("g");
			((TeclaTexto) teclas.get(15)).setTecla("h");
			((TeclaTexto) teclas.get(16)).setTecla("j");
			((TeclaTexto) teclas.get(17)).setTecla("k");
			((TeclaTexto) teclas.get(18)).setTecla("l");
			((TeclaTexto) teclas.get(19)).setTecla("z");
			((TeclaTexto) teclas.get(20)).setTecla("x");
			((TeclaTexto) teclas.get(21)).setTecla("c");
			((TeclaTexto) teclas.get(22)).setTecla("v");
			((TeclaTexto) teclas.get(23)).setTecla("b");
			((TeclaTexto) teclas.get(24)).setTecla("n");
			((TeclaTexto) teclas.get(25)).setTecla("m");
			modoNumeros = false;
		}
	}

	public TeclaIconoTexto getTeclaExtra() {
		// Index 27 holds the extra key only because of construction order; inserting a key earlier
		// would shift it.
		return (TeclaIconoTexto) teclas.get(27);
	}

	public void mostrar() {
		registerEntityModifier(ModHelper.alphaIn(0.2f));
		c.getEngine().getScene().registerTouchArea(this);
		for (Tecla t : teclas) {
			t.mostrar();
			c.getEngine().getScene().registerTouchArea(t);
		}
	}
	
	public boolean isMostrado(){
		return getAlpha()>=1;
	}

	public void ocultar() {
		// Skipped while still fading in, because alpha is below 1 until mostrar's modifier
		// completes.
		if(isMostrado()) {
			registerEntityModifier(ModHelper.alphaOut(0.4f));
			c.getEngine().getScene().unregisterTouchArea(this);
			for (Tecla t : teclas) {
				t.ocultar();
				c.getEngine().getScene().unregisterTouchArea(t);
			}
		}
	}

	public void onTocar(TouchEvent touch) {
		// A release on the keyboard background only releases the held key and hides the preview;
		// no listener method is called here.
		if (touch.isActionUp()) {
			if (lastTecla != null) {
				lastTecla.desPulsar();
				teclaMax.ocultar();
				lastTecla = null;
			}
		}
	}

	public void pulsarTecla(Tecla t) {
		// Pressing the key already held does nothing, so the preview is not rebuilt on each move.
		if (lastTecla != t) {
			teclaMax.clearEntityModifiers();
			if (t instanceof TeclaTexto)
				teclaMax.setTecla(((TeclaTexto) t).getTecla());
			else if (t instanceof TeclaIcono)
				teclaMax.setIcono(c, ((TeclaIcono) t).getIcono());
			else
				teclaMax.setTecla();
			// Show the enlarged key centered above the pressed one
			teclaMax.setPosition(t.getX() - (teclaMax.getWidth() / 2 - t
					.getWidth() / 2), t.getY()
					- teclaMax.getHeight() - 30);

			teclaMax.mostrar();
			// The previous key is released only after the preview is moved to the new one.
			if (lastTecla != null)
				lastTecla.desPulsar();
			lastTecla = t;
		}
	}

	// X right after the last added key
	private float getTeclaX() {
		// Requires at least one key already in the list, which is why each row's first key uses a
		// literal x.
		Tecla t = teclas.get(teclas.size() - 1);
		return t.getX() + t.getWidth();
	}

	private float getTeclaXSolo() {
		Tecla t = teclas.get(teclas.size() - 1);
		return t.getX();
	}

	private float getTeclaY(int fila, Juego c) {
		// Rows are 1-based; row 3 gives twice the height of the standard key texture.
		return c.tx().tecla.getHeight() * (fila - 1);
	}

	public void desPulsar(Tecla t) {
		teclaMax.ocultar();
		// Releases whatever key was held, which may be t itself, before the action runs.
		if (lastTecla != null)
			lastTecla.desPulsar();
		lastTecla = null;
		if (t instanceof TeclaIcono) {
			// Action values not listed fall through without effect.
			switch (((TeclaIcono) t).getValor()) {
			case TeclaIcono.TECLA_MODO:
				cambiarModo();
				break;
			case TeclaIcono.TECLA_BORRAR:
				listener.onBorrar();
				break;
			case TeclaIcono.TECLA_OK:
				listener.onOK();
				break;
			case TeclaIcono.TECLA_EXTRA:
				listener.onExtra();
				break;
			}
		} else {
			listener.onTecla(t);
		}
	}

	public int getTeclaExtraX() {
		// Adds the keyboard's own origin to the key's position, giving scene coordinates truncated
		// to int.
		return (int) (getX() + getTeclaExtra().getX());
	}

	public int getTeclaExtraY() {
		return (int) (getY() + getTeclaExtra().getY());
	}

	public void onLong() {
		Tecla t=lastTecla;
		if(t!=null)
			if(t instanceof TeclaIcono){
				// Only the delete key has a long-press action; because desPulsar also dispatches,
				// a long press calls onBorrarTodo and then onBorrar.
				switch (((TeclaIcono)t).getValor()) {
				case TeclaIcono.TECLA_BORRAR:
					listener.onBorrarTodo();
					desPulsar(t);
					t.desPulsar();
					break;

				default:
					break;
				}
			}
	}

	public Juego getC() {
		return c;
	}
}
