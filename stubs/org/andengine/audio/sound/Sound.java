// Stand-in for AndEngine's Sound: keeps how often it was played.
package org.andengine.audio.sound;

public class Sound {
	private int playCount;

	public void play() {
		playCount++;
	}
}
