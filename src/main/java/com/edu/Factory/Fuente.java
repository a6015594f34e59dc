/*
 * Builds AndEngine fonts from asset files for a game activity. A subclass implements
 * iniciarFuentes and calls the protected helpers, each of which creates one font, loads it and
 * returns it ready to draw. JuegoActivity gets the subclass from iniciarFactoryFt and calls
 * iniciarFuentes during onCreateResources, after textures and before sounds.
 */
package com.edu.Factory;

import com.edu.JuegoActivity;

import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;

public abstract class Fuente {

	public StrokeFont alert;
	
	public void iniciar(JuegoActivity contexo){
	}
	
	protected Font crearFuente(String fuente,int size,int color,JuegoActivity contexto){
		// Each call gets its own 512x512 atlas for this font's glyphs, and the true argument below
		// turns on antialiasing.
		ITexture txFuente = new BitmapTextureAtlas(contexto.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        Font f = FontFactory.createFromAsset(contexto.getFontManager(), txFuente, contexto.getAssets(), fuente, size, true, color);
		f.load();
		return f;
	}
	
	protected StrokeFont crearFuenteBorde(String fuente,int size,int colorFondo,int colorBorde,float borde,JuegoActivity contexto){
		ITexture txFuente = new BitmapTextureAtlas(contexto.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // colorFondo fills the glyphs and colorBorde draws an outline borde units wide around
        // them.
        StrokeFont f = FontFactory.createStrokeFromAsset(contexto.getFontManager(), txFuente, contexto.getAssets(), fuente, size, true, colorFondo,borde,colorBorde);
		f.load();
		return f;
	}
	
	protected BitmapFont crearFuenteBitmap(String fuente,JuegoActivity contexto){
		BitmapFont f = new BitmapFont(contexto.getTextureManager(),contexto.getAssets(), fuente, BitmapTexture.BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		f.load();
		return f;
	}
	
	public abstract void iniciarFuentes(JuegoActivity contexo);
}
