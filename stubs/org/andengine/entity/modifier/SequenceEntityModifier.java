// Stand-in for AndEngine's SequenceEntityModifier: kept on its entity, animates nothing.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
	}
}
