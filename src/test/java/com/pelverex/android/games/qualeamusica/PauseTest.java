/*
 * A Robolectric test of pausing and resuming through the host's controller. In the menu, pause
 * stops the background music and clears ResourcesManager.menu_music_fundo. In a game, the current
 * song is only paused, and resume plays it again.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.util.UtilMusicas;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void leavingStopsTheMenuMusicAndPausesTheSongThatComingBackResumes() {
		MainHost host = MainHost.startAtMenu();
		Music menu = ResourcesManager.getInstance().menu_music_fundo;
		assertTrue(menu.isPlaying());
		host.controller.pause();
		assertFalse(menu.isPlaying());
		assertNull(ResourcesManager.getInstance().menu_music_fundo);
		host.controller.resume();

		host.startOfflineGame(1);
		// Tapping the middle of the screen closes the start scene so that the first song plays.
		host.tap(400, 240);
		// The track is reached through the private utilMusicas field by reflection.
		Music song = ((UtilMusicas) ReflectionHelpers.getField(host.game(), "utilMusicas")).getMusic();
		host.controller.pause();
		assertFalse(song.isPlaying());
		host.controller.resume();
		assertTrue(song.isPlaying());
	}
}
