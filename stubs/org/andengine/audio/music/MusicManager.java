// Stand-in for AndEngine's MusicManager: the tracks that were made and not removed.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> musics = new ArrayList<Music>();

	public synchronized void add(final Music pMusic) {
		musics.add(pMusic);
	}

	public synchronized boolean remove(final Music pMusic) {
		return musics.remove(pMusic);
	}
}
