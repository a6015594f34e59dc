/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.initializer;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {
	Random RANDOM = new Random();

	void onInitializeParticle(Particle<T> pParticle);

	/** A random value between the bounds, for the initializers. */
	static float random(float pMin, float pMax) {
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}
}
