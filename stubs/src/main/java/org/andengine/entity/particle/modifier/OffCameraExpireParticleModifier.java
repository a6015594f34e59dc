/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

/** Expires a particle once its bounds (in scene units) lie wholly outside the camera. */
public class OffCameraExpireParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final Camera mCamera;

	public OffCameraExpireParticleModifier(Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public void onInitializeParticle(Particle<T> pParticle) {
	}

	@Override
	public void onUpdateParticle(Particle<T> pParticle) {
		T e = pParticle.getEntity();
		float w = e instanceof RectangularShape ? ((RectangularShape) e).getWidth() : 0;
		float h = e instanceof RectangularShape ? ((RectangularShape) e).getHeight() : 0;
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (float[] c : new float[][] { { 0, 0 }, { w, 0 }, { 0, h }, { w, h } }) {
			float[] p = e.convertLocalToSceneCoordinates(c[0], c[1]);
			minX = Math.min(minX, p[0]);
			maxX = Math.max(maxX, p[0]);
			minY = Math.min(minY, p[1]);
			maxY = Math.max(maxY, p[1]);
		}
		if (maxX < mCamera.getXMin() || minX > mCamera.getXMax() || maxY < mCamera.getYMin() || minY > mCamera.getYMax()) {
			pParticle.setExpired(true);
		}
	}
}
