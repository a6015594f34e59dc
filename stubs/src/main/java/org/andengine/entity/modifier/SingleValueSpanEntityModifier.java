/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from "from" to "to" over the duration, through the ease function. */
public abstract class SingleValueSpanEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final float mDuration, mFromValue, mToValue;
	protected final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
		this(pDuration, pFromValue, pToValue, null, EaseLinear.getInstance());
	}

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEaseFunction pEaseFunction) {
		this(pDuration, pFromValue, pToValue, null, pEaseFunction);
	}

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pListener);
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEaseFunction = pEaseFunction;
	}

	protected SingleValueSpanEntityModifier(SingleValueSpanEntityModifier pOther) {
		this(pOther.mDuration, pOther.mFromValue, pOther.mToValue, null, pOther.mEaseFunction);
	}

	protected abstract void onSetInitialValue(IEntity pItem, float pValue);

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone, float pValue);

	@Override
	protected void onStarted(IEntity pItem) {
		onSetInitialValue(pItem, mFromValue);
	}

	@Override
	protected float onUpdateValues(float pSecondsElapsed, IEntity pItem) {
		float left = mDuration - mSecondsElapsed;
		float used;
		if (pSecondsElapsed >= left) {
			used = Math.max(0, left);
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += used;
		}
		float p = mDuration <= 0 ? 1 : mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue(pItem, p, mFromValue + (mToValue - mFromValue) * p);
		return used;
	}

	@Override
	protected void onReset() {
		mSecondsElapsed = 0;
	}
}
