/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.util.modifier;

import java.util.ArrayList;

/**
 * Tells its listeners when the first update starts it and when it finishes. Subclasses do the work
 * in onUpdateValues and set mFinished. Auto unregisters when finished unless told otherwise.
 */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	private boolean mStarted;
	private boolean mAutoUnregisterWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mListeners = new ArrayList<IModifierListener<T>>();

	protected BaseModifier(IModifierListener<T> pListener) {
		if (pListener != null) {
			mListeners.add(pListener);
		}
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
			for (IModifierListener<T> l : new ArrayList<IModifierListener<T>>(mListeners)) {
				l.onModifierStarted(this, pItem);
			}
		}
		float used = onUpdateValues(pSecondsElapsed, pItem);
		if (mFinished) {
			for (IModifierListener<T> l : new ArrayList<IModifierListener<T>>(mListeners)) {
				l.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected void onStarted(T pItem) {
	}

	protected abstract float onUpdateValues(float pSecondsElapsed, T pItem);

	protected abstract void onReset();

	@Override
	public void reset() {
		mFinished = false;
		mStarted = false;
		onReset();
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public IModifier<T> deepCopy() {
		throw new UnsupportedOperationException("deepCopy");
	}
}
