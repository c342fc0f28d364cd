// Stand-in for AndEngine's FadeInModifier: kept on its entity, animates nothing.
package org.andengine.entity.modifier;

public class FadeInModifier implements IEntityModifier {
	public FadeInModifier(final float pDuration) {
	}
}
