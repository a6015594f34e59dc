/*
 * Creates texture regions from image assets for a game activity. A subclass implements
 * iniciarTexturas and calls these helpers, and JuegoActivity triggers this first in
 * onCreateResources. Each helper allocates a separate atlas of the given size, places the image at
 * its top-left corner, loads the atlas and returns the region. The atlas must therefore be at
 * least as large as the image.
 */
package com.edu.Factory;

import com.edu.JuegoActivity;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class Textura {

	public abstract void iniciarTexturas(JuegoActivity contexto);
	
	protected TextureRegion crearTextura(String textura,int size,JuegoActivity contexto){
		return crearTextura(textura,size,size,contexto);
	}
	
	
	protected TextureRegion crearTextura(String textura,int sizeX,int sizeY,JuegoActivity contexto){
		BitmapTextureAtlas t = new BitmapTextureAtlas(contexto.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion tx = BitmapTextureAtlasTextureRegionFactory.createFromAsset(t, contexto, textura, 0, 0);
		t.load();
		return tx;
	}
	
	/**
	 * Splits the image into a grid of col columns by row rows of equal tiles.
	 */
	protected TiledTextureRegion crearTexturaTiled(String textura,int sizeX,int sizeY,JuegoActivity contexto,int col,int row){
		BitmapTextureAtlas t = new BitmapTextureAtlas(contexto.getTextureManager(), sizeX, sizeY, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion tx = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(t, contexto, textura, 0, 0,col,row);
		t.load();
		return tx;
	}
	
	protected TextureRegion crearTexturaRepetida(String textura,int sizeX,int sizeY,JuegoActivity contexto){
		BitmapTextureAtlas t = new BitmapTextureAtlas(contexto.getTextureManager(), sizeX, sizeY, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegion tx = BitmapTextureAtlasTextureRegionFactory.createFromAsset(t, contexto, textura, 0, 0);
		t.load();
		return tx;
	}
	
	protected TextureRegion crearTexturaRepetidaFullScreen(String textura,int sizeX,int sizeY,JuegoActivity contexto){
		BitmapTextureAtlas t = new BitmapTextureAtlas(contexto.getTextureManager(), sizeX, sizeY, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegion tx = BitmapTextureAtlasTextureRegionFactory.createFromAsset(t, contexto, textura, 0, 0);
		t.load();
		// Stretching the region to the camera size over a repeating atlas tiles the image: a 64x64
		// image in a 64x64 atlas covers the default 480x800 camera with 480/64 = 7.5 copies across
		// and 800/64 = 12.5 down.
		tx.setTextureSize(JuegoActivity.CAMERA_WIDTH, JuegoActivity.CAMERA_HEIGHT);
		return tx;
	}
}
