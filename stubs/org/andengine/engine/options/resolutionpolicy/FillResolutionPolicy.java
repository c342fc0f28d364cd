// Stand-in for AndEngine's FillResolutionPolicy: nothing is drawn, so it has nothing to measure.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
