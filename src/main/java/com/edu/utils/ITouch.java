/*
 * Callback handed each touch event along with the sprite that was touched.
 */
package com.edu.utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public interface ITouch<T extends Sprite>
{
	public void onTouch(TouchEvent pSceneTouchEvent, T sprite);
}
