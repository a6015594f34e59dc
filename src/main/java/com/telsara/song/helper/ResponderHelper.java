package com.telsara.song.helper;

import android.opengl.GLES20;

import com.telsara.song.Juego;
import com.telsara.song.R;
import com.telsara.song.dao.tablas.Cancion;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.TextureRegion;

public class ResponderHelper {
	
	/**
	 * Miro si las respuestas coinciden
	 */
	public static boolean isCorrecto(String texto, Cancion c){
		// An alternative title counts only when it is non-empty, so an empty answer can't match an
		// empty alternative.
		return texto.equalsIgnoreCase(c.cancion) || (c.cancion2 != null && c.cancion2.length()>0 && texto.equalsIgnoreCase(c.cancion2)) || (c.cancion3 != null && c.cancion3.length()>0 && texto.equalsIgnoreCase(c.cancion3));
	}
	
	public static boolean isCorrectoCantante(String texto, Cancion c){
		// A missing or empty cantante2 never matches, so an empty answer can't match it.
		return texto.equalsIgnoreCase(c.cantante) || (c.cantante2 != null && c.cantante2.length()>0 && texto.equalsIgnoreCase(c.cantante2));
	}
	
	/**
	 * Miro si la respuesta es casi correcta
	 */
	public static boolean isSimilar(String texto, Cancion c){
		int coincidencias = 0;
		String cancion = c.cancion.toLowerCase();
		// Compares position by position up to the shorter length, ignoring case. Extra typed
		// characters are ignored.
		for(int i = 0; i < cancion.length() && i < texto.length(); i++){
			if(cancion.charAt(i) == Character.toLowerCase(texto.charAt(i)))
				coincidencias++;
		}

		// Exactly one miss: "hallo" against "hello" gives 4 = 5-1. An exact match gives 5, which
		// is not similar. So does "hell".
		return coincidencias == cancion.length()-1;
	}
	
	/**
	 * Añade un texto de respuesta similar que se desvanece.
	 */
	public static void addSimilar(Juego c, float posY) {
		addTextoIcono(c.getString(R.string.similar), c.tx().similar, c.ft().txt42Azul, c,posY);
	}
	
	/**
	 * Añade un texto mal que se desvanece.
	 */
	public static void addMal(Juego c, float posY) {
		addTextoIcono(c.getString(R.string.incorrecta), c.tx().mal, c.ft().txt42Rojo, c,posY);
	}
	
	/**
	 * Añade un texto de moneda ganada que se desvanece.
	 */
	public static void addPista(Juego c, float posY) {
		// The coin message stays for 4 s instead of 0.5 s.
		addTextoIcono(c.getString(R.string.winMoneda), c.tx().moneda, c.ft().txt42Verde, c, posY,4);
	}
	
	/**
	 * Añade un texto mal que se desvanece.
	 */
	public static void addTextoMal(String txt, Juego c, float posY) {
		addTextoIcono(txt, c.tx().mal, c.ft().txt42Rojo, c,posY);
	}
	
	private static void addTextoIcono(String texto, TextureRegion r, IFont f, Juego c, float posY) {
		addTextoIcono(texto, r, f, c, posY, 0.5f);
	}

	private static void addTextoIcono(String texto, TextureRegion r, IFont f, Juego c,
			float posY, float duracion) {
		// The text has room for 50 characters, so the message must fit in it.
		final Text t = new Text(0, posY,f, "", 50, c.vb());
		t.setText(texto);
		c.centrarX(t);
		t.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		t.setAlpha(0);
		c.getEngine().getScene().attachChild(t);
		// The icon sits 50 px left of the centred text, at the same height.
		final Sprite icono = new Sprite(t.getX()-50, posY, r, c.vb());
		icono.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		icono.setAlpha(0);
		c.getEngine().getScene().attachChild(icono);
		t.registerEntityModifier(ModHelper.alphaInOutDettach(c, duracion));
		icono.registerEntityModifier(ModHelper.alphaInOutDettach(c, duracion));
	}
	
	/**
	 * Devuelve el texto con pistas
	 */
	public static String getTextoPistas(String texto) {
		// Keeps the first character and the first letter of each word, turns the other letters
		// into "_" and keeps the spaces. For example, "la bamba" gives "l_ b____", the same
		// length.
		String res = "";
		for(int i = 0; i < texto.length(); i++){
			if(i == 0)
				res+=texto.charAt(i);
			else if(texto.charAt(i) != ' ')
				if(texto.charAt(i-1) == ' ')
					res+=texto.charAt(i);
				else res += "_";
			else res += " ";
		}
		return res;
	}
}
