/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.font;

/** A font measured glyph by glyph. */
public interface IFont {
	float getLineHeight();

	/** How far the pen moves after c. */
	float getAdvance(char pChar);

	/** Extra space between first and second (usually 0). */
	float getKerning(char pFirst, char pSecond);

	void load();
}
