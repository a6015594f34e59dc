/*
 * Key that draws a centered icon over the base key and carries an integer valor identifying its
 * action. Its ocultar and mostrar extend the base fades to the icon so both change together. The
 * TECLA_* constants are the values meant for valor.
 */
package com.telsara.song.gui.teclado;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class TeclaIcono extends Tecla
{
	/**
	 * Five distinct identifiers from 0 to 4, compared as plain values rather than combined as bit
	 * flags.
	 */
	public static final int TECLA_EXTRA = 4;
	public static final int TECLA_OK = 3;
	public static final int TECLA_ENTER = 0;
	public static final int TECLA_MODO = 1;
	public static final int TECLA_BORRAR = 2;
	
	protected Sprite txt;
	private int valor;
	
	public TeclaIcono(float pX, float pY, Juego j, TextureRegion icono, Teclado t, int valor)
	{
		// Picks the default key and pressed textures from j.tx(), so callers only supply the icon.
		this(pX, pY, j, j.tx().tecla, j.tx().teclaPulsada, icono, t, valor);
	}
	
	public TeclaIcono(float pX, float pY, Juego j, TextureRegion tecla, TextureRegion teclaP, TextureRegion icono, Teclado t, int valor)
	{
		super(pX, pY, j, tecla, teclaP, t);
		this.valor = valor;
		txt = new Sprite(0, 0, icono, j.vb());
		attachChild(txt);
		// Centers the icon on the key: a 64-wide key with a 32-wide icon puts it at x = 32 - 16 =
		// 16, and the same for height.
		txt.setPosition(getWidth()/2f - txt.getWidth()/2f, getHeight()/2f - txt.getHeight()/2f);
		txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Icon starts transparent like the key; ocultar fades it out over 0.5 s and mostrar fades
		// it in over 0.1 s.
		txt.setAlpha(0f);
	}
	
	public void setTecla(String tecla)
	{
		// Re-centers the icon using its current size; the string argument is not read.
		txt.setPosition(getWidth()/2f - txt.getWidth()/2f, getHeight()/2f - txt.getHeight()/2f);
	}
	
	public String getTecla()
	{
		return null;
	}
	
	public void ocultar()
	{
		super.ocultar();
		txt.clearEntityModifiers();
		txt.registerEntityModifier(ModHelper.alphaOut(0.5f));
	}
	
	public void mostrar()
	{
		super.mostrar();
		txt.clearEntityModifiers();
		txt.registerEntityModifier(ModHelper.alphaIn(0.1f));
	}
	
	public TextureRegion getIcono()
	{
		return (TextureRegion) txt.getTextureRegion();
	}
	
	public int getValor()
	{
		return valor;
	}
}
