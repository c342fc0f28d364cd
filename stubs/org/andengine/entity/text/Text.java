// Stand-in for AndEngine's Text: keeps its text. Its capacity is its first text's length or the
// length given, and a longer setText throws, as the engine does. Its box is the font's size high
// and half of it wide per character.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends RectangularShape {
	private final Font font;
	private final int charactersMaximum;
	private CharSequence text;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.font = pFont;
		this.charactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(final CharSequence pText) {
		if (pText.length() > charactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than the " + charactersMaximum + " characters reserved");
		}
		this.text = pText;
		this.mWidth = pText.length() * font.getSize() / 2;
		this.mHeight = font.getSize();
	}
}
