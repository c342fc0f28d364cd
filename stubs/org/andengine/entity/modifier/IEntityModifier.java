// Stand-in for AndEngine's IEntityModifier: modifiers are kept on their entity and animate nothing.
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
