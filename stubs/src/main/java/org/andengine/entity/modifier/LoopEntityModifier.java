/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/**
 * Runs its modifier pLoopCount times (LOOP_CONTINUOUS: until removed). The listener hears the
 * start of the first loop and the end of the last.
 */
public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS, null);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount, IEntityModifierListener pListener) {
		super(pListener);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected float onUpdateValues(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (true) {
			float used = mModifier.onUpdate(left, pItem);
			left -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				mFinished = true;
				break;
			}
			mModifier.reset();
			if (left <= 0 || used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected void onReset() {
		mLoop = 0;
		mModifier.reset();
	}
}
