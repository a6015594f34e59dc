/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A rectangle showing a texture region, sized as the region. */
public class Sprite extends RectangularShape {
	protected final ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pVertexBufferObjectManager);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	@Override
	public String toString() {
		return super.toString() + "[" + mTextureRegion.getAssetPath() + "]";
	}
}
