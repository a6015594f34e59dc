/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.engine.camera;

/** The visible part of the scene and the size in pixels of the surface that shows it. */
public class Camera {
	private final float mXMin, mYMin, mWidth, mHeight;
	private int mSurfaceWidth, mSurfaceHeight;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getXMax() {
		return mXMin + mWidth;
	}

	public float getYMax() {
		return mYMin + mHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/** Until the render view has a size, the surface counts as the camera size (1:1). */
	public int getSurfaceWidth() {
		return mSurfaceWidth > 0 ? mSurfaceWidth : Math.round(mWidth);
	}

	public int getSurfaceHeight() {
		return mSurfaceHeight > 0 ? mSurfaceHeight : Math.round(mHeight);
	}

	public void setSurfaceSize(int pWidth, int pHeight) {
		mSurfaceWidth = pWidth;
		mSurfaceHeight = pHeight;
	}
}
