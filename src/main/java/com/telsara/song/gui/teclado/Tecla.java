/*
 * Base touchable key: a sprite that reports its touches to a Teclado and shows a pressed-state
 * overlay sprite faded in and out with alpha modifiers. Each touch updates both the Teclado
 * (pulsarTecla/desPulsar) and the key's own overlay, then is passed on to the scene's gesture
 * handler. The key and its overlay start fully transparent, so mostrar must run before the key is
 * seen.
 */
package com.telsara.song.gui.teclado;

import javax.microedition.khronos.opengles.GL10;

import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class Tecla extends SpriteTouch
{
	protected Sprite teclaP;
	
	@SuppressWarnings("unchecked")
	public Tecla(float pX, float pY, final Juego j, TextureRegion tecla, TextureRegion teclaPT, final Teclado t)
	{
		super( pX, pY, tecla, new ITouch<Tecla>()
		{
			@Override
			public void onTouch(TouchEvent touch, final Tecla item) 
			{
				// Any event other than up, such as down or move, marks the key pressed; repeated
				// move events are harmless because pulsarTecla only fades in while the overlay is
				// fully transparent.
				if(!touch.isActionUp()) { t.pulsarTecla(item); item.pulsarTecla(); }
				
				if(touch.isActionDown()) j.vibrar(30L);
				
				if(touch.isActionUp()) { t.desPulsar(item); item.desPulsar(); }
				
				// Every event, the up event included, also reaches the scene's gesture handler, so
				// gestures are still recognised when they start on a key.
				t.getC().getGestos().onSceneTouchEvent(t.getC().getEngine().getScene(), touch);
			}
		}, j.vb());
		
		teclaP = new Sprite(0, 0, teclaPT, j.vb());
		teclaP.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		attachChild(teclaP);
		teclaP.setZIndex(95);
		// Overlay sits above the key at z-index 95 and stays invisible until a press fades it in
		// over 0.2 s.
		teclaP.setAlpha(0f);
		setAlpha(0f);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void pulsarTecla()
	{
		if(teclaP.getAlpha() == 0f)
		{
			teclaP.clearEntityModifiers();
			teclaP.registerEntityModifier(ModHelper.alphaIn(0.2f));
		}
	}
	
	/**
	 * Fades out without checking the current alpha, so an up event always cancels a fade-in still
	 * running.
	 */
	public void desPulsar()
	{
		teclaP.clearEntityModifiers();
		teclaP.registerEntityModifier(ModHelper.alphaOut(0.2f));
	}
	
	public void ocultar()
	{
		clearEntityModifiers();
		registerEntityModifier(ModHelper.alphaOut(0.5f));
	}
	
	public void mostrar()
	{
		clearEntityModifiers();
		registerEntityModifier(ModHelper.alphaIn(0.1f));
	}
}
