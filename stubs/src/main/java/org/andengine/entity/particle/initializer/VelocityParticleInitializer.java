/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Gives each new particle a random value between the bounds. */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mA, mB, mC, mD;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		mA = pMinVelocityX;
		mB = pMaxVelocityX;
		mC = pMinVelocityY;
		mD = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.setVelocity(IParticleInitializer.random(mA, mB), IParticleInitializer.random(mC, mD));
	}
}
