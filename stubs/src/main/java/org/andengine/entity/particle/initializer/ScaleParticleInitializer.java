/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Gives each new particle a random value between the bounds. */
public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mA, mB;

	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
		mA = pMinScale;
		mB = pMaxScale;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setScale(IParticleInitializer.random(mA, mB));
	}
}
