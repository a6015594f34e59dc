/*
 * Base for an item in a paginated grid: a touchable sprite with a centered caption beneath it,
 * which stores the resting X that its page layout assigns. Paginador sets that X, saves each
 * item's current X when a drag starts, and calls resetPosicion to animate items back into place or
 * onto a new page. While the paginator is not busy, a press tilts the item and a release
 * straightens it and checks for a click. Any event that is not a click is handed to the paginator,
 * so a drag that starts on an item still swipes pages.
 */
package com.telsara.song.gui.paginador;

import com.edu.utils.IClick;
import com.edu.utils.ITouch;
import com.edu.utils.SpriteTouch;
import com.telsara.song.helper.ModHelper;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public abstract class ItemPaginador<I> extends SpriteTouch implements ITouch<ItemPaginador>, IClick<ItemPaginador> {

	protected Paginador p;
	protected Text txt;
	/**
	 * Page-aligned resting X. resetPosicion animates the item back to this value.
	 */
	private float xPaginador;

	/**
	 * Item position recorded on press. It is the origin of the click box.
	 */
	private float clickX, clickY;

	public abstract I getItem();

	public ItemPaginador(float pX, float pY, ITextureRegion pTextureRegion, IFont fuente, String titulo, ITouch touch,
			VertexBufferObjectManager vb, Paginador p) {

		super(pX, pY, (TextureRegion) pTextureRegion, touch, vb);

		this.p = p;
		this.touch = this;

		// The caption sits just below the sprite and is 10 wider than the texture, centered over
		// it. Its 30-character capacity matches the limit in setText.
		txt = new Text(-5, pTextureRegion.getHeight(), fuente, "", 30, new Text.TextOptions(
				Text.TextOptions.AutoWrap.WORDS, pTextureRegion.getWidth() + 10, 0, HorizontalAlign.CENTER), vb);
		setText(titulo);
		attachChild(txt);

		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		txt.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void setXPaginador(float x) {
		this.xPaginador = x;
	}

	public float getXPaginador() {
		return xPaginador;
	}

	public void guardarX() {
		this.xPaginador = getX();
	}

	public void resetPosicion() {
		clearEntityModifiers();
		// Animates from the current, possibly dragged, X back to the stored resting X. Rotation is
		// reset only when the item is tilted.
		registerEntityModifier(ModHelper.moverX(getX(), xPaginador));
		if (getRotation() != 0)
			registerEntityModifier(ModHelper.resetRotar(getRotation()));
	}

	@Override
	public void onTouch(TouchEvent touch, ItemPaginador item) {
		if (!p.isOcupado()) {
			boolean click = false;
			if (touch.isActionDown()) {
				if (!p.isOcupado())
					registerEntityModifier(ModHelper.rotar(0, 5));
				clickX = getX();
				clickY = getY();
			} else if (touch.isActionUp()) {
				clearEntityModifiers();
				registerEntityModifier(ModHelper.resetRotar(getRotation()));
				click = isClick(touch);
			}
			// Presses, moves and releases outside the item all reach the paginator's swipe logic.
			if (!click) // Si no es un click pasara el touchEvent al scene
				p.onSceneTouchEvent((Scene) getParent(), touch);
		}
	}

	@Override
	public void onClick(TouchEvent touch, ItemPaginador item) {

	}

	/**
	 * The box runs from the press position across the sprite width and down the sprite plus
	 * caption height. Inequalities are strict, so an exact edge does not count. The paginator's
	 * listener is notified before the item's own onClick.
	 */
	private boolean isClick(TouchEvent touch) {
		if (touch.getX() > clickX && touch.getX() < clickX + getWidth() && touch.getY() > clickY
				&& touch.getY() < clickY + getHeight() + txt.getHeight()) {
			p.getTouch().onClick(touch, this);
			onClick(touch, this);
			return true;
		}
		return false;
	}

	public void setText(String texto) {
		// A 35-character title keeps its first 27 characters plus "...", giving 30 characters.
		if (texto.length() > 30)
			texto = texto.substring(0, 27) + "...";
		txt.setText(texto);
	}

	/**
	 * Sustituye este item por newItem en la escena y en el paginador
	 */
	public void substituir(ItemPaginador newItem) {
		// The new item takes over the resting X, position and scale. The parent must be a Scene
		// for the touch-area registration.
		newItem.setXPaginador(xPaginador);
		newItem.setPosition(this);
		newItem.setScale(getScaleX());
		getParent().attachChild(newItem);
		((Scene) getParent()).registerTouchArea(newItem);
		p.substituir(this, newItem);
	}

	public Text getTxt() {
		return txt;
	}
}
