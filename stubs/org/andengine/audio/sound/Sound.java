// Stand-in for AndEngine's Sound: keeps how often it was played, its volume and whether it is released.
package org.andengine.audio.sound;

public class Sound {
	private int playCount;
	private float volume = 1;
	private boolean released;

	public void play() {
		if (!released) {
			playCount++;
		}
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setVolume(final float pVolume) {
		this.volume = pVolume;
	}

	public void release() {
		released = true;
	}
}
