/* Stand-in for AndEngine (not served): own code written from the game's calls; draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree. Position is relative to the parent; scale and rotation turn around
 * getCenterX/getCenterY. Children are kept in attach order until sortChildren orders them by z
 * index (stable). Updates run the update handlers, the entity modifiers, then the children.
 */
public class Entity implements IEntity {
	protected float mX, mY;
	protected float mRotation;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected int mZIndex;
	protected IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(IEntity pOther) {
		setPosition(pOther.getX(), pOther.getY());
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	/** Centre of scale and rotation, in local units. */
	protected float getCenterX() {
		return 0;
	}

	protected float getCenterY() {
		return 0;
	}

	// Tree

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("The entity already has a parent: " + pEntity);
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	// Modifiers and update handlers

	public void registerEntityModifier(IEntityModifier pModifier) {
		mEntityModifiers.add(pModifier);
	}

	public boolean unregisterEntityModifier(IEntityModifier pModifier) {
		return mEntityModifiers.remove(pModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler h : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(h)) {
				h.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier m : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(m)) {
				m.onUpdate(pSecondsElapsed, this);
				if (m.isFinished() && m.isAutoUnregisterWhenFinished()) {
					mEntityModifiers.remove(m);
				}
			}
		}
		for (IEntity child : mChildren.toArray(new IEntity[0])) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// Coordinates

	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		// Scale and rotation share one centre here, where AndEngine keeps separate rotation and
		// scale centres. Each call also returns a new array, while AndEngine's Entity returns one
		// shared temporary array that the next conversion overwrites.
		float cx = getCenterX(), cy = getCenterY();
		double r = Math.toRadians(mRotation);
		float dx = (pX - cx) * mScaleX, dy = (pY - cy) * mScaleY;
		float px = mX + cx + (float) (dx * Math.cos(r) - dy * Math.sin(r));
		float py = mY + cy + (float) (dx * Math.sin(r) + dy * Math.cos(r));
		return mParent == null ? new float[] { px, py } : mParent.convertLocalToSceneCoordinates(px, py);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		float cx = getCenterX(), cy = getCenterY();
		double r = Math.toRadians(-mRotation);
		float dx = p[0] - mX - cx, dy = p[1] - mY - cy;
		float rx = (float) (dx * Math.cos(r) - dy * Math.sin(r));
		float ry = (float) (dx * Math.sin(r) + dy * Math.cos(r));
		return new float[] { cx + rx / mScaleX, cy + ry / mScaleY };
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(" + mX + "," + mY + ")";
	}
}
