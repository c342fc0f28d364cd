// Stand-in for AndEngine's AudioOptions.
package org.andengine.engine.options;

public class AudioOptions {
	private boolean needsMusic, needsSound;

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		// Nothing reads this flag here.
		this.needsMusic = pNeedsMusic;
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		this.needsSound = pNeedsSound;
		return this;
	}
}
