/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.util.modifier;

/** Changes an item over time, one update at a time. */
public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	boolean isFinished();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	IModifier<T> deepCopy();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
