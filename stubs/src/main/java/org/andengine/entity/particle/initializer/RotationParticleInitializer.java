/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Gives each new particle a random value between the bounds. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private static final Random RANDOM = new Random();
	private final float mA, mB;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		mA = pMinRotation;
		mB = pMaxRotation;
	}

	private static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
		pParticle.getEntity().setRotation(random(mA, mB));
	}
}
