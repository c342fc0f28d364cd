// Stand-in for AndEngine's SoundManager: the sounds that were made.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final List<Sound> sounds = new ArrayList<Sound>();

	public synchronized void add(final Sound pSound) {
		sounds.add(pSound);
	}
}
