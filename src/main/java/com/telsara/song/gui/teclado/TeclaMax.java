package com.telsara.song.gui.teclado;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * Large non-touchable key that shows either one centered character or an icon, never both;
 * setTecla hides the icon and setIcono hides the text. The icon is rebuilt on each setIcono and
 * dropped by ocultarIcono, while the text is created once and reused.
 */
public class TeclaMax extends Sprite
{
	private Text txt;
	private Sprite icono;
	private Juego c;
	
	public TeclaMax(float pX, float pY, Juego j)
	{
		super(pX, pY, j.tx().teclaMax, j.vb());
		c = j;
		// Text holds at most one character and starts empty.
		txt = new Text(0, 0, j.ft().txt48, "", 1, new Text.TextOptions(HorizontalAlign.CENTER), j.vb());
		attachChild(txt);
		txt.setPosition(getWidth()/2f - txt.getWidth()/2f, getHeight()/2f - txt.getHeight()/2f);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void setTecla(String tecla)
	{
		txt.setVisible(true);
		txt.setText(tecla);
		// Re-centered after each change because the width depends on the glyph shown.
		txt.setPosition(getWidth()/2f - txt.getWidth()/2f, getHeight()/2f - txt.getHeight()/2f);
		
		ocultarIcono();
	}
	
	/**
	 * Detaches any previous icon immediately, without a fade, then builds a new one centered on
	 * the key that fades in over 0.1 s; detaching and the buffer use the Juego argument, not field
	 * c.
	 */
	public void setIcono(Juego c, TextureRegion tx)
	{
		txt.setVisible(false);
		
		if(icono != null) c.dettachSafe(icono);
		
		icono = new Sprite(getWidth()/2f - tx.getWidth()/2f, getHeight()/2f - tx.getHeight()/2f, tx, c.vb());
		icono.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		icono.registerEntityModifier(ModHelper.alphaIn(0.1f));
		attachChild(icono);
	}
	
	/**
	 * Empties the key: hides the text and fades out and detaches any icon.
	 */
	public void setTecla()
	{
		txt.setVisible(false);
		ocultarIcono();
	}
	
	/**
	 * Key and text fade out over 0.5 s, while the icon fades faster, over 0.2 s, and is detached.
	 */
	public void ocultar()
	{
		clearEntityModifiers();
		txt.clearEntityModifiers();
		registerEntityModifier(ModHelper.alphaOut(0.5f));
		txt.registerEntityModifier(ModHelper.alphaOut(0.5f));
		ocultarIcono();
	}
	
	public void ocultarIcono()
	{
		// Fades the icon out, detaches it and drops the reference, so the next setIcono builds a
		// new sprite.
		if(icono != null)
		{
			icono.clearEntityModifiers();
			icono.registerEntityModifier(ModHelper.alphaOutDettach(c, 0.2f));
			icono = null;
		}
	}
	
	/**
	 * The icon is not faded in here; setIcono starts its own fade-in.
	 */
	public void mostrar()
	{
		clearEntityModifiers();
		txt.clearEntityModifiers();
		registerEntityModifier(ModHelper.alphaIn(0.1f));
		txt.registerEntityModifier(ModHelper.alphaIn(0.1f));
	}
}
