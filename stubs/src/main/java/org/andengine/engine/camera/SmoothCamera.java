/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.engine.camera;

/** Never moves here, so it behaves as a plain camera. */
public class SmoothCamera extends Camera {
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
