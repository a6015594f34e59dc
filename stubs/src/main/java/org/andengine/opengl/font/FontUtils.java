/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.font;

import java.util.List;

import org.andengine.entity.text.Text.TextOptions.AutoWrap;

public class FontUtils {
	public static float measureText(IFont pFont, CharSequence pText) {
		return measureText(pFont, pText, 0, pText.length());
	}

	/** Sum of the advances of the characters start..end (exclusive), with kerning. */
	public static float measureText(IFont pFont, CharSequence pText, int pStart, int pEnd) {
		float width = 0;
		for (int i = pStart; i < pEnd; i++) {
			char c = pText.charAt(i);
			width += pFont.getAdvance(c);
			if (i > pStart) {
				width += pFont.getKerning(pText.charAt(i - 1), c);
			}
		}
		return width;
	}

	/**
	 * Adds the lines of pText to pResult: one per '\n' segment, each wrapped to pWidth. WORDS
	 * breaks between words, dropping the spaces at the break and at a line's start (a word wider
	 * than pWidth keeps a line to itself); LETTERS breaks between any two characters.
	 */
	public static <L extends List<CharSequence>> L splitLines(IFont pFont, CharSequence pText, L pResult, AutoWrap pAutoWrap, float pWidth) {
		int start = 0;
		for (int i = 0; i <= pText.length(); i++) {
			if (i == pText.length() || pText.charAt(i) == '\n') {
				CharSequence segment = pText.subSequence(start, i);
				if (pAutoWrap == AutoWrap.WORDS && pWidth > 0) {
					splitWords(pFont, segment, pResult, pWidth);
				} else if (pAutoWrap == AutoWrap.LETTERS && pWidth > 0) {
					splitLetters(pFont, segment, pResult, pWidth);
				} else {
					pResult.add(segment);
				}
				start = i + 1;
			}
		}
		return pResult;
	}

	private static void splitWords(IFont pFont, CharSequence s, List<CharSequence> pResult, float pWidth) {
		int lineStart = -1, lineEnd = -1, i = 0, n = s.length();
		while (i < n) {
			while (i < n && s.charAt(i) == ' ') {
				i++;
			}
			if (i == n) {
				break;
			}
			int wordStart = i;
			while (i < n && s.charAt(i) != ' ') {
				i++;
			}
			if (lineStart < 0) {
				lineStart = wordStart;
			} else if (measureText(pFont, s, lineStart, i) > pWidth) {
				pResult.add(s.subSequence(lineStart, lineEnd));
				lineStart = wordStart;
			}
			lineEnd = i;
		}
		pResult.add(lineStart < 0 ? "" : s.subSequence(lineStart, lineEnd));
	}

	private static void splitLetters(IFont pFont, CharSequence s, List<CharSequence> pResult, float pWidth) {
		int lineStart = 0;
		for (int i = 0; i < s.length(); i++) {
			if (i > lineStart && measureText(pFont, s, lineStart, i + 1) > pWidth) {
				pResult.add(s.subSequence(lineStart, i));
				lineStart = i;
			}
		}
		pResult.add(s.subSequence(lineStart, s.length()));
	}
}
