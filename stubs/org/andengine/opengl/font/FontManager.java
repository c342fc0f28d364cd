// Stand-in for AndEngine's FontManager: nothing is uploaded to a GPU, so it holds nothing.
package org.andengine.opengl.font;

public class FontManager {
}
