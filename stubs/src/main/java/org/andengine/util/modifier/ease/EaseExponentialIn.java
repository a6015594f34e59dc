/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.util.modifier.ease;

/** Starts slowly and speeds up: 2^(10(t-1)), 0 at the start. */
public class EaseExponentialIn implements IEaseFunction {
	private static final EaseExponentialIn INSTANCE = new EaseExponentialIn();

	public static EaseExponentialIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		return t <= 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
	}
}
