/*
 * Key showing one centered text label over the base key sprite. The label follows the base fades
 * in ocultar/mostrar, and getTecla returns its current text.
 */
package com.telsara.song.gui.teclado;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.text.Text;
import org.andengine.util.HorizontalAlign;

public class TeclaTexto extends Tecla
{
	private Text txt;
	
	public TeclaTexto(float pX, float pY, Juego j, String tecla, Teclado t)
	{
		super(pX, pY, j, j.tx().tecla, j.tx().teclaPulsada, t);
		// Text is created with room for one character and starts transparent like the key.
		txt = new Text(0, 0, j.ft().txt40, tecla, 1, new Text.TextOptions(HorizontalAlign.CENTER), j.vb());
		attachChild(txt);
		txt.setPosition(getWidth()/2f - txt.getWidth()/2f, getHeight()/2f - txt.getHeight()/2f);
		txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		txt.setAlpha(0f);
	}
	
	public void setTecla(String tecla)
	{
		txt.setText(tecla);
		// Re-centered after each change because the label width depends on the glyph shown.
		txt.setPosition(getWidth()/2f - txt.getWidth()/2f, getHeight()/2f - txt.getHeight()/2f);
	}
	
	public String getTecla()
	{
		return txt.getText().toString();
	}
	
	public void ocultar()
	{
		super.ocultar();
		txt.clearEntityModifiers();
		// Same 0.5 s fade-out as the key, so label and background disappear together.
		txt.registerEntityModifier(ModHelper.alphaOut(0.5f));
	}
	
	public void mostrar()
	{
		super.mostrar();
		txt.clearEntityModifiers();
		txt.registerEntityModifier(ModHelper.alphaIn(0.1f));
	}
}
