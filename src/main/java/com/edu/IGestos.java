/*
 * Gesture callbacks raised by Gestos, each given the Android MotionEvent and the last AndEngine
 * TouchEvent. Their results go back to the GestureDetector, except onLongTap's, which is ignored.
 */
package com.edu;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public interface IGestos {
	public boolean onSwipeUp(MotionEvent evento,TouchEvent tevento);

	public boolean onSingleTap(MotionEvent evento,TouchEvent tevento);

	public boolean onDoubleTap(MotionEvent evento,TouchEvent tevento);

	public boolean onSwipeDown(MotionEvent evento,TouchEvent tevento);

	public boolean onSwipeLeft(MotionEvent evento,TouchEvent tevento);

	public boolean onSwipeRight(MotionEvent evento,TouchEvent tevento);
	
	public boolean onLongTap(MotionEvent evento,TouchEvent tevento);
}
