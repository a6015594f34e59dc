/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/**
 * The game's surface: draws nothing. It sizes itself by the engine's ratio policy, tells the
 * camera its size, and hands its touches (in its own pixels) to the engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine) {
		mEngine = pEngine;
		if (getWidth() > 0 && getHeight() > 0) {
			pEngine.getCamera().setSurfaceSize(getWidth(), getHeight());
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		RatioResolutionPolicy policy = mEngine == null ? null : mEngine.getEngineOptions().getResolutionPolicy();
		int w = MeasureSpec.getSize(pWidthMeasureSpec), h = MeasureSpec.getSize(pHeightMeasureSpec);
		if (policy == null || w == 0 || h == 0) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
			return;
		}
		float ratio = policy.getRatio();
		if (w / (float) h < ratio) {
			h = Math.round(w / ratio);
		} else {
			w = Math.round(h * ratio);
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		if (mEngine != null) {
			mEngine.getCamera().setSurfaceSize(pWidth, pHeight);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		return mEngine != null && mEngine.onTouchEvent(pEvent);
	}
}
