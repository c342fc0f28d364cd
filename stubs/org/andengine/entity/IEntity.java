// Stand-in for AndEngine's IEntity: the members that the game and its host reach through it;
// every entity can be a touch area.
package org.andengine.entity;

import org.andengine.entity.scene.ITouchArea;

public interface IEntity extends ITouchArea {
	public float getX();

	public float getY();

	public void setPosition(float pX, float pY);

	public boolean isVisible();

	public void setVisible(boolean pVisible);

	public IEntity getParent();

	public void setParent(IEntity pParent);

	public int getChildCount();

	public IEntity getChildByIndex(int pIndex);

	/** Scene coordinates of the point from which this entity's children count their positions. */
	public float getChildOriginX();

	public float getChildOriginY();
}
