/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** A TrueType font measured with android.graphics.Paint. */
public class Font implements IFont {
	protected final Paint mPaint = new Paint();

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public void load() {
	}

	@Override
	public float getLineHeight() {
		Paint.FontMetrics m = mPaint.getFontMetrics();
		float h = m.descent - m.ascent;
		return h > 0 ? (float) Math.ceil(h) : mPaint.getTextSize();
	}

	@Override
	public float getAdvance(char pChar) {
		return mPaint.measureText(String.valueOf(pChar));
	}

	@Override
	public float getKerning(char pFirst, char pSecond) {
		return 0;
	}
}
