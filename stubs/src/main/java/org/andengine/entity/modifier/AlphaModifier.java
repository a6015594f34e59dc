/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends SingleValueSpanEntityModifier {
	public AlphaModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo);
	}

	public AlphaModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, pEaseFunction);
	}

	@Override
	protected void onSetInitialValue(IEntity item, float v) {
		item.setAlpha(v);
	}

	@Override
	protected void onSetValue(IEntity item, float pPercentageDone, float v) {
		item.setAlpha(v);
	}
}
