// Stand-in for AndEngine's FadeOutModifier: kept on its entity, animates nothing.
package org.andengine.entity.modifier;

public class FadeOutModifier implements IEntityModifier {
	public FadeOutModifier(final float pDuration) {
	}
}
