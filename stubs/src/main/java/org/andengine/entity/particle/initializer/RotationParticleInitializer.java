/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Gives each new particle a random value between the bounds. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mA, mB;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		mA = pMinRotation;
		mB = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setRotation(IParticleInitializer.random(mA, mB));
	}
}
