/*
 * Animates a RectangularShape's height from one value to another over a duration with linear
 * easing. For example, 2 s from 100 to 300 gives a height of 200 at 1 s.
 */
package com.edu.utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.modifier.ease.EaseLinear;

public class HeightModifier extends SingleValueSpanEntityModifier
{
	public HeightModifier(final float pDuration, final float pFromHeight, final float pToHeight)
	{
		super(pDuration, pFromHeight, pToHeight, null, EaseLinear.getInstance());
	}

	public HeightModifier(final HeightModifier pHeightModifier)
	{
		super(pHeightModifier);
	}

	@Override public HeightModifier deepCopy()
	{
		return new HeightModifier(this);
	}

	/**
	 * The cast means the modifier works only on RectangularShape entities, and any other entity
	 * throws ClassCastException.
	 */
	@Override protected void onSetInitialValue(final IEntity pItem, final float pValue)
	{
		((RectangularShape) pItem).setHeight(pValue);
	}

	@Override protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue)
	{
		((RectangularShape) pItem).setHeight(pValue);
	}
}
