/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {
	void onInitializeParticle(Particle<T> pParticle);
}
