/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
