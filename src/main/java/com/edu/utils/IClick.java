/*
 * Callback that receives a click's touch event and the sprite it hit.
 */
package com.edu.utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public interface IClick<T extends Sprite>
{
	public void onClick(TouchEvent pSceneTouchEvent, T sprite);
}
