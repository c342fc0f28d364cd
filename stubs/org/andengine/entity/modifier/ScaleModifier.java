// Stand-in for AndEngine's ScaleModifier: kept on its entity, animates nothing, so it never finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier implements IEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
