/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Spawns sprite particles, centred on emitter points, at a random rate between the bounds (per
 * second) up to the maximum alive. Particles are children of the system; they move by their
 * velocity each update and are detached once a modifier expires them.
 */
public class SpriteParticleSystem extends Entity {
	private static final Random RANDOM = new Random();

	private final RectangleParticleEmitter mEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<Sprite>> mInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private float mParticlesDue;

	public SpriteParticleSystem(RectangleParticleEmitter pEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		mEmitter = pEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pInitializer) {
		mInitializers.add(pInitializer);
	}

	public void addParticleModifier(IParticleModifier<Sprite> pModifier) {
		mModifiers.add(pModifier);
	}

	public int getParticleCount() {
		return mParticles.size();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (Particle<Sprite> p : new ArrayList<Particle<Sprite>>(mParticles)) {
			p.onUpdate(pSecondsElapsed);
			for (IParticleModifier<Sprite> m : mModifiers) {
				m.onUpdateParticle(p);
			}
			if (p.isExpired()) {
				p.getEntity().detachSelf();
				mParticles.remove(p);
			}
		}
		{
			mParticlesDue += (mRateMinimum + RANDOM.nextFloat() * (mRateMaximum - mRateMinimum)) * pSecondsElapsed;
			for (; mParticlesDue >= 1 && mParticles.size() < mParticlesMaximum; mParticlesDue--) {
				spawn();
			}
			mParticlesDue = Math.min(mParticlesDue, 1);
		}
	}

	private void spawn() {
		float[] at = new float[2];
		mEmitter.getPositionOffset(at);
		Sprite s = new Sprite(at[0] - mTextureRegion.getWidth() / 2, at[1] - mTextureRegion.getHeight() / 2, mTextureRegion, mVertexBufferObjectManager);
		Particle<Sprite> p = new Particle<Sprite>(s);
		for (IParticleInitializer<Sprite> i : mInitializers) {
			i.onInitializeParticle(p);
		}
		for (IParticleModifier<Sprite> m : mModifiers) {
			m.onInitializeParticle(p);
		}
		// Each particle sprite becomes a child of the system here, so Entity's update also runs on
		// it. In AndEngine the particle system keeps its particles in its own array and draws them
		// itself.
		attachChild(s);
		mParticles.add(p);
	}
}
