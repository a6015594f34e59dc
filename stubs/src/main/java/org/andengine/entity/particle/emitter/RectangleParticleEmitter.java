/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.emitter;

import java.util.Random;

/** Emits at random points of a rectangle given by its centre and size. */
public class RectangleParticleEmitter {
	private static final Random RANDOM = new Random();
	private final float mCenterX, mCenterY, mWidth, mHeight;

	public RectangleParticleEmitter(float pCenterX, float pCenterY, float pWidth, float pHeight) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void getPositionOffset(float[] pOffset) {
		pOffset[0] = mCenterX - mWidth / 2 + RANDOM.nextFloat() * mWidth;
		pOffset[1] = mCenterY - mHeight / 2 + RANDOM.nextFloat() * mHeight;
	}
}
