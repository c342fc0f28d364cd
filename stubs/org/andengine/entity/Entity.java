// Stand-in for AndEngine's Entity: position, size, visibility, alpha, scale, rotation, colour,
// children, update handlers and entity modifiers (kept until unregistered or cleared; they animate
// nothing). Nothing is drawn. A child's position counts from its parent's lower-left corner (the
// parent's position itself when it has no size).
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

public class Entity implements IEntity {
	protected float mX, mY;
	protected float mWidth, mHeight;
	private boolean visible = true;
	private float alpha = 1, scale = 1, rotation;
	private float red = 1, green = 1, blue = 1;
	private IEntity parent;
	private final List<IEntity> children = new ArrayList<IEntity>();
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final List<IEntityModifier> entityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(final boolean pVisible) {
		this.visible = pVisible;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(final float pAlpha) {
		this.alpha = pAlpha;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(final float pScale) {
		this.scale = pScale;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(final float pRotation) {
		this.rotation = pRotation;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
		this.alpha = pAlpha;
	}

	public IEntity getParent() {
		return parent;
	}

	public void setParent(final IEntity pParent) {
		this.parent = pParent;
	}

	public void attachChild(final IEntity pEntity) {
		// No parent check here; AndEngine throws IllegalStateException when the child already has
		// a parent.
		children.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = children.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	public int getChildCount() {
		return children.size();
	}

	public IEntity getChildByIndex(final int pIndex) {
		return children.get(pIndex);
	}

	public float getChildOriginX() {
		// Parent scale and rotation are ignored, unlike AndEngine's transforms.
		return (parent == null ? 0 : parent.getChildOriginX()) + mX - mWidth / 2;
	}

	public float getChildOriginY() {
		return (parent == null ? 0 : parent.getChildOriginY()) + mY - mHeight / 2;
	}

	/** Whether the scene point lies on this entity; an entity without a shape holds none. */
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		entityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return entityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		entityModifiers.clear();
	}

	public List<IEntityModifier> getEntityModifiers() {
		return entityModifiers;
	}

	/**
	 * Empty here; AndEngine's reset restores visibility, colour, scale and rotation and resets
	 * modifiers and children.
	 */
	public void reset() {
	}

	/** Runs this entity's update handlers, then its children's updates. */
	public void onUpdate(final float pSecondsElapsed) {
		// Entity modifiers are not run here, unlike AndEngine, so none changes the entity or
		// finishes.
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(updateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntity child : new ArrayList<IEntity>(children)) {
			if (child instanceof Entity) {
				((Entity) child).onUpdate(pSecondsElapsed);
			}
		}
	}
}
