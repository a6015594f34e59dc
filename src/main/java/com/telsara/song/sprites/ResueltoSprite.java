/*
 * Shows a result panel sprite that attaches itself to the engine's current scene, centers
 * horizontally and fades in over 0.2 seconds. Three centered text children are stacked down it: a
 * verdict chosen by whether the song was perfect, the song's points, and the hints used. Each text
 * sits 10 pixels below the one above it. ocultar replaces every running modifier with a fade-out.
 * Only the panel itself uses the detaching variant, so the texts leave the scene along with it.
 */
package com.telsara.song.sprites;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.dao.tablas.Cancion;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.HorizontalAlign;

public class ResueltoSprite extends Sprite {
	private Text perfect;
	private Text puntos;
	private Text pistas;
	
	public ResueltoSprite(float pY, final Juego c, Cancion cancion) {
		super(0, pY, c.tx().resuelto, c.vb());
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts fully transparent so the alphaIn modifier registered at the end of the
		// constructor can fade it in.
		setAlpha(0);
		c.getEngine().getScene().attachChild(this);
		c.centrarX(this);
		
		perfect = new Text(0, 15, c.ft().txt48Verde, "", 20, new Text.TextOptions(HorizontalAlign.CENTER), c.vb());
		perfect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		if(cancion.isPerfect())
			perfect.setText(c.getString(R.string.perfect));
		else
			perfect.setText(c.getString(R.string.bien));
		// Centering happens after setText because the width depends on the chosen string; for a
		// 400-wide panel and a 120-wide text, x is 200 - 60 = 140.
		perfect.setPosition(getWidth()/2-perfect.getWidth()/2, 15);
		attachChild(perfect);
		
		puntos = new Text(0, perfect.getY()+perfect.getHeight()+10, c.ft().txt21, "", 20, new Text.TextOptions(HorizontalAlign.CENTER), c.vb());
		puntos.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		puntos.setText(cancion.puntos+" "+c.getString(R.string.puntos));
		puntos.setPosition(getWidth()/2-puntos.getWidth()/2, puntos.getY());
		attachChild(puntos);
		
		pistas = new Text(0, puntos.getY()+puntos.getHeight()+10, c.ft().txt42Rojo, "", 20, new Text.TextOptions(HorizontalAlign.CENTER), c.vb());
		pistas.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		pistas.setText(cancion.pistasUsadas+" "+c.getString(R.string.pistasGastadas));
		pistas.setPosition(getWidth()/2-pistas.getWidth()/2, pistas.getY());
		attachChild(pistas);
		
		perfect.registerEntityModifier(ModHelper.alphaIn(0.2f));
		puntos.registerEntityModifier(ModHelper.alphaIn(0.2f));
		pistas.registerEntityModifier(ModHelper.alphaIn(0.2f));
		
		registerEntityModifier(ModHelper.alphaIn(0.2f));
	}
	
	/** Oculta el sprite*/
	public void ocultar(Juego c) {
		// Clearing first drops any fade-in still running, so it cannot act against the fade-out.
		clearEntityModifiers();
		registerEntityModifier(ModHelper.alphaOutDettach(c));
		perfect.clearEntityModifiers();
		perfect.registerEntityModifier(ModHelper.alphaOut());
		puntos.clearEntityModifiers();
		puntos.registerEntityModifier(ModHelper.alphaOut());
		pistas.clearEntityModifiers();
		pistas.registerEntityModifier(ModHelper.alphaOut());
	}
}
