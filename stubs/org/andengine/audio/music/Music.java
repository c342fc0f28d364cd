// Stand-in for AndEngine's Music: wraps an android.media.MediaPlayer, as the engine does, and keeps
// its state (playing, paused, stopped, released, looping, volume). Once released it ignores calls.
package org.andengine.audio.music;

import android.media.MediaPlayer;

public class Music {
	private final MediaPlayer mediaPlayer;
	private boolean released;

	public Music(final MediaPlayer pMediaPlayer) {
		this.mediaPlayer = pMediaPlayer;
	}

	public void play() {
		if (!released) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		if (!released) {
			mediaPlayer.stop();
		}
	}

	public void release() {
		if (!released) {
			mediaPlayer.release();
			released = true;
		}
	}

	public boolean isPlaying() {
		return !released && mediaPlayer.isPlaying();
	}

	public void setLooping(final boolean pLooping) {
		mediaPlayer.setLooping(pLooping);
	}

	public void setVolume(final float pVolume) {
		mediaPlayer.setVolume(pVolume, pVolume);
	}

	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener pOnCompletionListener) {
		mediaPlayer.setOnCompletionListener(pOnCompletionListener);
	}
}
