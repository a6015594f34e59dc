/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/** Does nothing. */
public class FPSLogger implements IUpdateHandler {
	@Override
	public void onUpdate(float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
