package com.telsara.song.gui.paginador;

import com.edu.JuegoActivity;
import com.edu.utils.IClick;
import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.Juego;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.helper.ModHelper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * 
 * Lista únicamente soportada para mostrar {@link Cancion} 3 columnas x 3 filas
 * por defecto
 * 
 */
public class Paginador<T extends ItemPaginador<Cancion>> {

	private static final int DEFAULT_FILAS = 3;
	private static final int DEFAULT_COLUMNAS = 3;
	private List<T> items = new ArrayList<T>();
	private float xO;
	private float xAnterior;
	private Juego c;
	private int paginas;
	private int maxColumnas;
	private int maxFilas;
	private int paginaActual = 0;
	private boolean ocupado = false;
	private TimerHandler timeout;
	private IClick touch;
	private List<SpriteTouch> pags;

	/**
	 * 
	 * @param items
	 *            Deberán estar dettached de scene
	 */
	public void iniciar(List<T> items, Juego c, Scene s, IClick touch) {
		iniciar(items, DEFAULT_FILAS, DEFAULT_COLUMNAS, 0F, c, s, touch);
	}

	public void iniciar(List<T> items, Juego c, float yOrigen, Scene s, IClick touch) {
		iniciar(items, DEFAULT_FILAS, DEFAULT_COLUMNAS, yOrigen, c, s, touch);
	}

	/**
	 * 
	 * @param items
	 *            dettached de scene
	 */
	public void iniciar(List<T> items, int maxFilas, int maxColumnas, float yOrigen, Juego c, Scene s, IClick touch) {

		if (items.size() > 0) {
			T itemO = items.get(0);

			// Equal gaps around and between the columns. For example, with an 800 wide camera, 200
			// wide items and 3 columns, the gap is (800-600)/4 = 50, giving x = 50, 300 and 550.
			float xSpacio = (JuegoActivity.CAMERA_WIDTH - (itemO.getWidth() * maxColumnas)) / (maxColumnas + 1);
			float ySpacio = (JuegoActivity.CAMERA_HEIGHT - yOrigen - (itemO.getHeight() * maxFilas - 10))
					/ (maxFilas + 1);

			int col = 0, row = 0, pag = 0;
			for (T item : items) {
				// Each page is offset by one camera width, so page 1 starts off screen to the
				// right.
				float x = (item.getWidth() * col) + ((col + 1) * xSpacio) + (JuegoActivity.CAMERA_WIDTH * pag);
				float y = (item.getHeight() * row) + ((row + 1) * ySpacio) + yOrigen - 20;
				item.setPosition(x, y);
				item.setXPaginador(x);
				// attach a scene
				s.attachChild(item);
				// registrar touch
				s.registerTouchArea(item);

				col++;
				if (col == maxColumnas) {
					row++;
					col = 0;
				}
				// paginas ends up as the zero-based index of the last page. For example, 9 items
				// in a 3x3 grid give 0 and 10 items give 1.
				if (row == maxFilas) {
					pag++;
					col = 0;
					row = 0;
				}
			}
			// la última página llena no abre una página vacía
			if (col == 0 && row == 0 && pag > 0)
				pag--;
			// paginas
			paginas = pag;
		}
		this.touch = touch;
		this.items = items;
		// guardadas para cuando se añadan/borren items
		this.c = c;
		this.maxColumnas = maxColumnas;
		this.maxFilas = maxFilas;

		// añadir num de paginas
		pags = new ArrayList<>(paginas);
		// Centres the row of page markers, each one marker width plus 20 apart.
		float pagsX = Juego.CAMERA_WIDTH / 2 - (c.tx().pagina.getWidth() + 20) * paginas / 2
				- c.tx().pagina.getWidth() / 2;
		// The loop uses <= so there are paginas + 1 markers. With an empty list there is still one
		// marker.
		for (int i = 0; i <= paginas; i++) {

			SpriteTouch p = new SpriteTouch(pagsX + ((c.tx().pagina.getWidth() + 20) * i), yOrigen,
					c.tx().pagina, new ITouch<SpriteTouch>() {

						@Override
						public void onTouch(TouchEvent touch, SpriteTouch item) {

						}

					}, c.vb());
			s.attachChild(p);
			pags.add(p);
		}

		irPagina(0);
	}

	@SuppressWarnings("unused")
	private String getMaxString(List<T> items) {
		String res = "";
		for (T item : items) {
			if (item.getTxt().getText().toString().length() > res.length()) {
				res = item.getTxt().getText().toString();
			}
		}
		return res;
	}

	public void onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (!ocupado) {
			if (pSceneTouchEvent.isActionDown()) {
				for (T item : items) {
					item.guardarX();
				}
				xO = pSceneTouchEvent.getX();
			} else if (pSceneTouchEvent.isActionMove()) {
				// xAnterior holds the previous event's X, because it is updated on every event, even while
				// busy. So each move shifts items only by the step since the last event.
				float xNew = pSceneTouchEvent.getX() - xAnterior;
				for (T item : items) {
					item.setPosition(item.getX() + xNew, item.getY());
				}
			} else if (pSceneTouchEvent.isActionUp()) {
				// swipe suficiente
				if (Math.abs(pSceneTouchEvent.getX() - xO) > JuegoActivity.CAMERA_WIDTH / 2) {
					// anterior
					if (xAnterior > xO) {
						if (!paginaAnterior()) {
							reset();
						}
					}
					// siguiente
					else {
						if (!paginaSiguiente()) {
							reset();
						}
					}
				} else
					reset();
			}
		}
		xAnterior = pSceneTouchEvent.getX();
	}

	/**
	 * @return si ha podido ir a la siguiente página
	 */
	public boolean paginaSiguiente() {
		if (paginaActual < paginas && !ocupado) {
			paginaActual++;
			for (T item : items) {
				// Every item's target moves one screen width left, then each one animates there.
				float newX = item.getXPaginador() - JuegoActivity.CAMERA_WIDTH;
				item.setXPaginador(newX);
				item.resetPosicion();
			}
			irPagina(paginaActual);
			desocupar(0.2F);
			return true;
		}
		return false;
	}

	/**
	 * @return si ha podido ir a la anterior página
	 */
	public boolean paginaAnterior() {
		if (paginaActual > 0 && !ocupado) {
			paginaActual--;
			for (T item : items) {
				float newX = JuegoActivity.CAMERA_WIDTH + item.getXPaginador();
				item.setXPaginador(newX);
				item.resetPosicion();
			}
			irPagina(paginaActual);
			desocupar(0.2F);
			return true;
		}
		return false;
	}

	/**
	 * En medio de una acción, si no ha podido completar el desplazamiento debe
	 * de volver a su posición establecida
	 */
	public void reset() {
		if (!ocupado)
			for (T item : items) {
				item.resetPosicion();
			}
	}

	/**
	 * Previene que hayan multiples swipes a la vez
	 */
	private void desocupar(float t) {
		// For t seconds, page changes, reset and item touches are ignored. Any pending timer is
		// removed so only the latest one clears the flag.
		ocupado = true;

		if (timeout != null)
			c.getEngine().unregisterUpdateHandler(timeout);

		timeout = new TimerHandler(t, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				ocupado = false;
			}
		});

		c.getEngine().registerUpdateHandler(timeout);
	}

	public int getMaxFilas() {
		return maxFilas;
	}

	public int getMaxColumnas() {
		return maxColumnas;
	}

	public int getPaginas() {
		return paginas;
	}

	public int getPaginaActual() {
		return paginaActual;
	}

	/**
	 * Subsitituye un item por otro
	 * 
	 * @param item
	 * @param newItem
	 */
	public void substituir(T item, T newItem) {

		// The new item takes the old one's index and the old one moves to i+1. If item is not in
		// the list, add(-1, ...) throws IndexOutOfBoundsException.
		int i = items.indexOf(item);
		items.add(i, newItem);

		c.dettachTouch(item);
		// reset runs before desocupar because it does nothing while busy.
		reset();

		// ITEMS
		item.getTxt().registerEntityModifier(ModHelper.alphaOut());
		// detach si proceden
		item.registerEntityModifier(ModHelper.alphaOutDettach(c, (List) items, item));
		newItem.setAlpha(0);
		newItem.registerEntityModifier(ModHelper.alphaIn());

		desocupar(.5F);
	}

	public IClick getTouch() {
		return touch;
	}

	/**
	 * Pone la página activa a la página especificada
	 * 
	 * @param pagina
	 */
	public void irPagina(int pagina) {
		// reduce las demás páginas y amplía la actual
		SpriteTouch pSeleccionada = pags.get(pagina);
		for (SpriteTouch p : pags) {
			if (p != pSeleccionada) {
				p.clearEntityModifiers();
				p.registerEntityModifier(ModHelper.scale(p.getScaleX(), 0.7F));
			} else {
				p.registerEntityModifier(ModHelper.scale(p.getScaleX(), 1.1F));
			}
		}
		paginaActual = pagina;
	}

	public boolean isOcupado() {
		return ocupado;
	}

	public void setOcupado(boolean ocupado) {
		this.ocupado = ocupado;
	}

	public T getItem(Cancion c) {
		for (T item : items)
			if (item.getItem().id == c.id)
				return item;
		// null when no item has that song id.
		return null;
	}
}
