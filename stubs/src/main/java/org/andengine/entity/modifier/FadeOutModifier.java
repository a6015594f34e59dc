/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.modifier;

public class FadeOutModifier extends AlphaModifier {
	public FadeOutModifier(float pDuration) {
		super(pDuration, 1, 0);
	}
}
