/*
 * Tests TextoCursor, the editable answer text, built as the game builds it with the Texto48 bitmap
 * font and word wrapping. One test types a phrase letter by letter until it wraps, then deletes
 * back across the break. The other taps at the start of the text and checks that typed letters
 * follow one another even when they push a new line.
 */
package com.telsara.song.sprites;

import static org.junit.Assert.*;

import com.telsara.song.PruebaBase;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.junit.Test;

/** The answer text as the game builds it: typing and deleting go on across a wrapped line. */
public class TextoCursorTest extends PruebaBase {

	private BitmapFont f;
	private final String frase = "la bamba de ritchie valens suena bien";

	private TextoCursor texto() {
		f = new BitmapFont(new TextureManager(), app.getAssets(), "fnt/Texto48.fnt", BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		f.load();
		// 200 is the character limit; lines wrap by words at 470 wide and are centred.
		TextoCursor t = new TextoCursor(0, 0, f, "", 200, new Text.TextOptions(Text.TextOptions.AutoWrap.WORDS, 470, 0, HorizontalAlign.CENTER), new VertexBufferObjectManager());
		t.setEditable(true);
		return t;
	}

	@Test
	public void escribirYBorrarPasanDeUnaLineaALaOtra() {
		TextoCursor t = texto();
		for (char ch : frase.toCharArray()) t.addTexto(String.valueOf(ch));
		assertEquals(frase, t.getText().toString());
		// A height over 1.5 line heights means the phrase now spans two lines.
		assertTrue(t.getHeight() > f.getLineHeight() * 1.5f);
		int n = frase.length();
		// Deletes while the text still spans two lines, checking that each call removes exactly
		// the last character; n ends at the length where the second line empties.
		while (t.getHeight() > f.getLineHeight() * 1.5f) {
			t.borrar();
			assertEquals(frase.substring(0, --n), t.getText().toString());
		}
		// the second line is empty: the cursor goes to the end of the first, before the space of the break
		assertEquals(' ', frase.charAt(n - 1));
		t.borrar();
		t.addTexto("X");
		// That delete removed the letter before the space, not the space, so the text is the first
		// n − 2 characters, then the X, then the space.
		assertEquals(frase.substring(0, n - 2) + "X ", t.getText().toString());
	}

	@Test
	public void escribirAlPrincipioSigueTrasLoEscritoAunqueEmpujeUnaLineaNueva() {
		TextoCursor t = texto();
		t.setText(frase);
		t.setEditable(true);
		// A touch at x 0, y 20 puts the cursor at the start of the first line.
		t.onAreaTouched(new TouchEvent(0, 20, TouchEvent.ACTION_DOWN, null), 0, 20);
		t.addTexto("x");
		// More than 2.5 line heights means the x pushed a third line, yet the y must still land
		// right after the x.
		assertTrue(t.getHeight() > f.getLineHeight() * 2.5f);
		t.addTexto("y");
		assertEquals("xy" + frase, t.getText().toString());
	}
}
