/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity with a size; it scales and rotates around its centre and can be a touch area. */
public class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth, mHeight;
	protected int mBlendFunctionSource = -1, mBlendFunctionDestination = -1;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setBlendFunction(int pSource, int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}

	@Override
	protected float getCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getCenterY() {
		return mHeight / 2;
	}

	/** Whether the scene point falls inside the (scaled, rotated) rectangle. */
	@Override
	public boolean contains(float pX, float pY) {
		float[] l = convertSceneToLocalCoordinates(pX, pY);
		return l[0] >= 0 && l[0] <= mWidth && l[1] >= 0 && l[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
