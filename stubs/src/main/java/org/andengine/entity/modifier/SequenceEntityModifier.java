/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

/** Runs its modifiers one after the other; time left over by one goes to the next. */
public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onUpdateValues(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (mIndex < mModifiers.length) {
			IEntityModifier m = mModifiers[mIndex];
			left -= m.onUpdate(left, pItem);
			if (!m.isFinished()) {
				break;
			}
			mIndex++;
			if (left <= 0) {
				break;
			}
		}
		if (mIndex >= mModifiers.length) {
			mFinished = true;
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected void onReset() {
		mIndex = 0;
		for (IEntityModifier m : mModifiers) {
			m.reset();
		}
	}
}
