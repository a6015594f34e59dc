/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.texture.bitmap;

/** Only its pixel format names are used here. */
public class BitmapTexture {
	public enum BitmapTextureFormat {
		RGBA_4444, RGBA_8888, RGB_565, A_8
	}
}
