/*
 * Makes a SpriteHD respond to scene touches by passing each event, together with the sprite
 * itself, to an optional ITouch callback. It behaves the same as SpriteTouch apart from its base
 * class.
 */
package com.edu.sprites;

import com.edu.utils.ITouch;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteTouchHD extends SpriteHD implements Scene.ITouchArea
{
	/**
	 * Null means touches are still consumed but nothing else happens.
	 */
	protected ITouch touch;
	
	public SpriteTouchHD(float pX, float pY, TextureRegion pTextureRegion, VertexBufferObjectManager vb)
	{
		this(pX, pY, pTextureRegion, null, vb);
	}

	public SpriteTouchHD(float pX, float pY, TextureRegion pTextureRegion, ITouch touch, VertexBufferObjectManager vb)
	{
		super(pX, pY, pTextureRegion, vb);
		this.touch = touch;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if(touch != null)
			touch.onTouch(pSceneTouchEvent, this);
		return true;
	}
}
