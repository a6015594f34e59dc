/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of the entity tree. A touch goes to the registered touch areas (front to back means the
 * last registered first); an area gets it when it and its ancestors up to this scene are visible
 * and it contains the point, and one that returns true stops it. Otherwise the scene touch
 * listener gets it.
 */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mFrontToBack;
	private Background mBackground = new Background(0, 0, 0);

	public Scene() {
	}

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public Background getBackground() {
		return mBackground;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	/** Adds the area once; registering it again keeps its place. */
	public void registerTouchArea(ITouchArea pTouchArea) {
		if (!mTouchAreas.contains(pTouchArea)) {
			mTouchAreas.add(pTouchArea);
		}
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** The registered touch areas in registration order (read only). */
	public List<ITouchArea> getTouchAreas() {
		return Collections.unmodifiableList(mTouchAreas);
	}

	/** Whether the area would take a touch now: visible, with visible ancestors up to this scene. */
	public boolean isTouchAreaShown(ITouchArea pTouchArea) {
		if (!(pTouchArea instanceof IEntity)) {
			return true;
		}
		for (IEntity e = (IEntity) pTouchArea; e != this; e = e.getParent()) {
			if (e == null || !e.isVisible()) {
				return false;
			}
		}
		return true;
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		for (int i = 0; i < areas.length; i++) {
			ITouchArea a = areas[mFrontToBack ? areas.length - 1 - i : i];
			if (mTouchAreas.contains(a) && isTouchAreaShown(a) && a.contains(x, y)) {
				float[] local = a.convertSceneToLocalCoordinates(x, y);
				if (a.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
