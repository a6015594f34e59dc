/*
 * Adds a transparent text child to a given Text, copying its text options and z-index and using
 * either its font or a supplied one. moverArriba then starts the toolTipArriba modifier on that
 * child.
 */
package com.telsara.song.sprites;

import javax.microedition.khronos.opengles.GL10;

import com.telsara.song.Juego;
import com.telsara.song.helper.ModHelper;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

public class ToolTip {
	private Text txt;
	private Juego c;

	public ToolTip(Text t, String texto, Juego c) {
		this.c = c;
		// Capacity equals the string's length, so the tooltip can later hold only that string or
		// shorter ones.
		txt = new Text(0, 0, t.getFont(), texto, texto.length(), t.getTextOptions(), c.vb());
		txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		txt.setAlpha(0);
		txt.setZIndex(t.getZIndex());
		t.attachChild(txt);
	}
	
	public ToolTip(Text t, IFont ft, String texto, Juego c) {
		this.c = c;
		txt = new Text(0, 0, ft, texto, texto.length(), t.getTextOptions(), c.vb());
		txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		txt.setAlpha(0);
		txt.setZIndex(t.getZIndex());
		t.attachChild(txt);
	}
	
	public void moverArriba() {
		// Each call registers another modifier without clearing earlier ones.
		txt.registerEntityModifier(ModHelper.toolTipArriba(c, 0, -100, 2.5f));
	}
}
