/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	void setTextureSize(float pWidth, float pHeight);

	ITexture getTexture();

	/** The asset file the region shows, with the base path (e.g. "gfx/caja.png"). */
	String getAssetPath();
}
