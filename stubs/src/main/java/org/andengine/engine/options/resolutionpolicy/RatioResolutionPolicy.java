/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

/** The render view takes the largest size of this width:height ratio that fits. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}

	public float getRatio() {
		return mRatio;
	}
}
