/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/** An entity of a particle system with a velocity (units per second) and an expired flag. */
public class Particle<T extends IEntity> {
	private final T mEntity;
	private float mVelocityX, mVelocityY;
	private boolean mExpired;

	public Particle(T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	public void setVelocity(float pVelocityX, float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	public boolean isExpired() {
		return mExpired;
	}

	public void setExpired(boolean pExpired) {
		mExpired = pExpired;
	}

	void onUpdate(float pSecondsElapsed) {
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
