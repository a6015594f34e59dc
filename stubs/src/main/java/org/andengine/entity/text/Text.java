/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.text;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Text in a font, split into lines at '\n' and by the auto wrap. Its width is the wrap width when
 * it wraps, else the widest line; its height is the lines times the font's line height plus the
 * leading between them. It holds at most getCharactersMaximum() glyphs (whitespace not counted):
 * longer texts are cut there.
 */
public class Text extends RectangularShape {
	protected final IFont mFont;
	protected final int mCharactersMaximum;
	protected final TextOptions mTextOptions;
	protected CharSequence mText;
	private final ArrayList<CharSequence> mLines = new ArrayList<CharSequence>();
	private final ArrayList<Float> mLineWidths = new ArrayList<Float>();

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, pTextOptions, pVertexBufferObjectManager, VertexBufferObject.DrawType.STATIC);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager, VertexBufferObject.DrawType pDrawType) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mTextOptions = pTextOptions;
		setText(pText);
	}

	public void setText(CharSequence pText) {
		CharSequence text = pText == null ? "" : pText;
		int glyphs = 0;
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isWhitespace(text.charAt(i)) && ++glyphs > mCharactersMaximum) {
				Log.w("Text", "More than " + mCharactersMaximum + " characters, cut: " + text);
				text = text.subSequence(0, i);
				break;
			}
		}
		mText = text;
		mLines.clear();
		mLineWidths.clear();
		FontUtils.splitLines(mFont, text, mLines, getAutoWrap(), getAutoWrapWidth());
		float widest = 0;
		for (CharSequence line : mLines) {
			float w = FontUtils.measureText(mFont, line);
			mLineWidths.add(w);
			widest = Math.max(widest, w);
		}
		mWidth = getAutoWrap() == TextOptions.AutoWrap.NONE ? widest : getAutoWrapWidth();
		mHeight = mLines.size() * mFont.getLineHeight() + (mLines.size() - 1) * mTextOptions.mLeading;
	}

	public CharSequence getText() {
		return mText;
	}

	public IFont getFont() {
		return mFont;
	}

	public int getCharactersMaximum() {
		return mCharactersMaximum;
	}

	public TextOptions getTextOptions() {
		return mTextOptions;
	}

	public TextOptions.AutoWrap getAutoWrap() {
		return mTextOptions.mAutoWrap;
	}

	public float getAutoWrapWidth() {
		return mTextOptions.mAutoWrapWidth;
	}

	/** The lines as laid out (read only). */
	public List<CharSequence> getLines() {
		return Collections.unmodifiableList(mLines);
	}

	/** Where line i starts inside the text, from the alignment. */
	public float getLineX(int pLine) {
		float free = mWidth - mLineWidths.get(pLine);
		switch (mTextOptions.mHorizontalAlign) {
		case CENTER:
			return free / 2;
		case RIGHT:
			return free;
		default:
			return 0;
		}
	}

	@Override
	public String toString() {
		return super.toString() + "[\"" + mText + "\"]";
	}

	public static class TextOptions {
		final AutoWrap mAutoWrap;
		final float mAutoWrapWidth;
		final float mLeading;
		final HorizontalAlign mHorizontalAlign;

		public TextOptions() {
			this(AutoWrap.NONE, 0, 0, HorizontalAlign.LEFT);
		}

		public TextOptions(HorizontalAlign pHorizontalAlign) {
			this(AutoWrap.NONE, 0, 0, pHorizontalAlign);
		}

		public TextOptions(AutoWrap pAutoWrap, float pAutoWrapWidth, float pLeading, HorizontalAlign pHorizontalAlign) {
			mAutoWrap = pAutoWrap;
			mAutoWrapWidth = pAutoWrapWidth;
			mLeading = pLeading;
			mHorizontalAlign = pHorizontalAlign;
		}

		public enum AutoWrap {
			NONE, WORDS, LETTERS
		}
	}
}
