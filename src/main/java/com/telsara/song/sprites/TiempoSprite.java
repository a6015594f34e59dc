package com.telsara.song.sprites;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.sprite.Sprite;

/**
 * Sprite de la barra de tiempo
 */
public class TiempoSprite extends Sprite {
	private Sprite tiempo;
	private Sprite pos;
	
	/**
	 * Crea un nuevo sprite donde se muestra el tiempo
	 * @param pY Posicion Y
	 * @param c Contexto
	 */
	public TiempoSprite(float pY, final Juego c) {
		super(0, pY, c.tx().tiempo, c.vb());
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setAlpha(0);
		c.getEngine().getScene().attachChild(this);
		c.centrarX(this);
		registerEntityModifier(ModHelper.alphaIn(0.2f));
		
		// The time bar is drawn 9 px above the top of the background.
		tiempo = new Sprite(0, -9, c.tx().tiempoOk, c.vb());
		tiempo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		tiempo.setAlpha(0);
		attachChild(tiempo);
		
		tiempo.registerEntityModifier(ModHelper.alphaIn(0.2f));
		
		// The seek marker sits on the bottom edge of the background.
		pos = new Sprite(0, getHeight(), c.tx().pos, c.vb());
		pos.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pos.setAlpha(0);
		attachChild(pos);
		
		pos.registerEntityModifier(ModHelper.alphaIn(0.2f));
		
		tiempo.setPosition(0, tiempo.getY());
		pos.setPosition(-pos.getWidth()/2, pos.getY());
	}
	
	/**
	 * Muestra el tiempo de inicio
	 * @param total Tiempo total
	 * @param inicial Tiempo inicial
	 * @param timeout Timeout inicial
	 */
	public void setTiempoInicio(float total, float inicial, float timeout) {
		// width/(total/inicial) is width*inicial/total. Example: width 400, total 30, inicial 6,
		// timeout 3 gives a bar from x 80 to x 120, so 40 px wide. With inicial 0 the float
		// division gives infinity, which puts the bar at x 0.
		tiempo.setPosition(getWidth()/(total/inicial), tiempo.getY());
		tiempo.setWidth(getWidth()/(total/(inicial+timeout))-tiempo.getX());
	}
	
	/**
	 * Pone la posicion del seek
	 * @param inicial Posicion
	 * @param total Tiempo total
	 */
	public void setPosicion(float inicial, float total) {
		if(pos != null)
			pos.setPosition(getWidth()/(total/inicial)-pos.getWidth()/2, pos.getY());
	}
	
	/**
	 * Oculta el sprite
	 */
	public void ocultar(final Juego c) {
		// Clears any running fade-in first. Only the background detaches; the children fade out
		// with it.
		clearEntityModifiers();
		registerEntityModifier(ModHelper.alphaOutDettach(c));
		tiempo.clearEntityModifiers();
		tiempo.registerEntityModifier(ModHelper.alphaOut());
		pos.clearEntityModifiers();
		pos.registerEntityModifier(ModHelper.alphaOut());
	}
}
