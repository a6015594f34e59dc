package com.edu.sprites;

import android.opengl.GLES20;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sprite for the game's panels and buttons: it blends by its alpha, so it can fade in and out.
 */
public class SpriteHD extends Sprite
{
	public SpriteHD(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager vb)
	{
		super(pX, pY, pTextureRegion, vb);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
