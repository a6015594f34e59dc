/*
 * Icon key widened by 20 px that shows up to two characters of text to the right of a 32x32 icon.
 * Both constructors run iniciar after the parent has built the icon, because iniciar resizes and
 * moves that icon. setTexto re-lays out the icon and text after each change, and ocultar/mostrar
 * fade the text along with the icon and the key.
 */
package com.telsara.song.gui.teclado;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.HorizontalAlign;

public class TeclaIconoTexto extends TeclaIcono
{
	private Text texto;
	
	public TeclaIconoTexto(float pX, float pY, Juego j, TextureRegion icono, Teclado t, int valor)
	{
		super(pX, pY, j, icono, t, valor);
		iniciar(j);
	}
	
	public TeclaIconoTexto(float pX, float pY, Juego j, TextureRegion tecla, TextureRegion teclaP, TextureRegion icono, Teclado t, int valor)
	{
		super(pX, pY, j, tecla, teclaP, icono, t, valor);
		iniciar(j);
	}
	
	public void iniciar(Juego j)
	{
		// Forces the icon to 32x32 and pins it 2 px from the left edge, vertically centered.
		txt.setWidth(32);
		txt.setHeight(32);
		txt.setPosition(2, getHeight()/2 - txt.getHeight()/2);
		
		// Background and pressed overlay both widen by 20 so the overlay keeps covering the whole
		// key.
		setWidth(getWidth() + 20f);
		teclaP.setWidth(teclaP.getWidth() + 20f);
		
		// Text starts 5 px before the icon's right edge, x = 2 + 32 - 5 = 29, and can hold at most
		// 2 characters.
		texto = new Text(txt.getX() + txt.getWidth() - 5f, 0, j.ft().txt40, "", 2, new Text.TextOptions(HorizontalAlign.LEFT), j.vb());
		texto.setPosition(texto.getX(), getHeight()/2f - texto.getHeight()/2f);
		texto.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		texto.setAlpha(0f);
		
		attachChild(texto);
	}
	
	@Override
	public void ocultar()
	{
		super.ocultar();
		texto.clearEntityModifiers();
		texto.registerEntityModifier(ModHelper.alphaOut(0.5f));
	}
	
	@Override
	public void mostrar()
	{
		super.mostrar();
		texto.clearEntityModifiers();
		texto.registerEntityModifier(ModHelper.alphaIn(0.1f));
	}
	
	public void setTexto(String txt)
	{
		texto.setText(txt);
		// With one character the icon moves to x = 10 to balance the shorter text; otherwise it
		// stays at x = 2. The text then follows at icon x + 27, i.e. 37 or 29.
		if(txt.length() == 1) this.txt.setPosition(10, getHeight()/2 - this.txt.getHeight()/2);
		else this.txt.setPosition(2, getHeight()/2 - this.txt.getHeight()/2);
		texto.setPosition(this.txt.getX() + this.txt.getWidth() - 5f, getHeight()/2f - texto.getHeight()/2f);
	}
	
	public String getTexto()
	{
		return texto.getText().toString();
	}
	
	public Text getTxt()
	{
		return texto;
	}
}
