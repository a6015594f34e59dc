/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** A Font drawn with an outline; the outline does not change its measures here. */
public class StrokeFont extends Font {
	public StrokeFont(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
