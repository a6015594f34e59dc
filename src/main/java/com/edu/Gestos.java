/*
 * Turns AndEngine scene touches into gesture callbacks. Each TouchEvent is remembered in evento,
 * and its MotionEvent is fed to an Android GestureDetector. The detector's listener reports taps,
 * double taps, long presses and swipes to an IGestos, along with the last remembered TouchEvent. A
 * single tap is confirmed only after the detector rules out a double tap, so by then evento may
 * hold a later event than the tap's first touch.
 */
package com.edu;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Gestos implements Scene.IOnSceneTouchListener{

	private static final float SWIPE_MIN_DISTANCE_DEFAULT = 120;
	private final GestureDetector mGestureDetector;
	private IGestos gestosEventos;
	private TouchEvent evento;

	public Gestos(IGestos gestosEventos) {
		this(SWIPE_MIN_DISTANCE_DEFAULT,gestosEventos);
	}

	public Gestos(final float pSwipeMinDistance,IGestos gestosEventos) {
		// GestureDetector needs a thread with a Looper, which is why JuegoActivity.activarGestos
		// builds this object on the UI thread.
		this.mGestureDetector = new GestureDetector(new InnerOnGestureDetectorListener(pSwipeMinDistance));
		this.gestosEventos = gestosEventos;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		this.evento = pSceneTouchEvent;
		return this.mGestureDetector.onTouchEvent(pSceneTouchEvent.getMotionEvent());
	}

	private class InnerOnGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
		private final float mSwipeMinDistance;

		public InnerOnGestureDetectorListener(final float pSwipeMinDistance) {
			this.mSwipeMinDistance = pSwipeMinDistance;
		}
		
		public boolean onSingleTapConfirmed(final MotionEvent pMotionEvent) {
			return gestosEventos.onSingleTap(pMotionEvent,evento);
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent pMotionEvent) {
			return gestosEventos.onDoubleTap(pMotionEvent,evento);
		}

		public boolean onFling(final MotionEvent pMotionEvent1, final MotionEvent pMotionEvent2, final float pVelocityX, final float pVelocityY) {
			boolean result = false;
			
			if (pMotionEvent1 != null && pMotionEvent2 != null) {
				final float mSwipeMinDistance = this.mSwipeMinDistance;
				// The larger velocity picks the axis, and then the distance must exceed the
				// threshold. A horizontal fling from x=400 to x=250 moves 150 > 120 and calls
				// onSwipeLeft, while one that moves 100 calls nothing and returns false.
				final boolean isHorizontalFling = Math.abs(pVelocityX) > Math.abs(pVelocityY);
	
				if (isHorizontalFling) {
					if (pMotionEvent1.getX() - pMotionEvent2.getX() > mSwipeMinDistance) {
						result = gestosEventos.onSwipeLeft(pMotionEvent2,evento);
					} else if (pMotionEvent2.getX() - pMotionEvent1.getX() > mSwipeMinDistance) {
						result = gestosEventos.onSwipeRight(pMotionEvent2,evento);
					}
				} else {
					if (pMotionEvent1.getY() - pMotionEvent2.getY() > mSwipeMinDistance) {
						result = gestosEventos.onSwipeUp(pMotionEvent2,evento);
					} else if (pMotionEvent2.getY() - pMotionEvent1.getY() > mSwipeMinDistance) {
						result = gestosEventos.onSwipeDown(pMotionEvent2,evento);
					}
				}
			}
			return result;
		}

		public void onLongPress(MotionEvent e) {
			gestosEventos.onLongTap(e,evento);
			super.onLongPress(e);
		}
	}
}
