/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The eased share (0..1) of the way done after pSecondsElapsed of pDuration. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
