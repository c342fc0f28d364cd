/*
 * Checks the back key twice in a game: first on the start overlay, then while a track plays. Each
 * time the menu returns. The second time the music stops, the turn's timers no longer fire and no
 * score is saved. The fonts loaded for the first game are reused by the second.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;
import com.pelverex.android.games.qualeamusica.scene.GameScene;
import com.pelverex.android.games.qualeamusica.util.UtilMusicas;

import org.andengine.audio.music.Music;
import org.andengine.opengl.font.Font;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

	/**
	 * Sends the key through Main as a device would, then runs 0.2 s of engine clock so the scene
	 * change finishes.
	 */
	static void back(MainHost host) {
		host.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		host.tick(0.2f);
	}

	@Test
	public void backClosesTheOverlayOrStopsThePlayAndReturnsToTheMenu() {
		MainHost host = MainHost.startAtMenu();
		host.startOfflineGame(1);
		GameScene game = host.game();
		Font font = ResourcesManager.getInstance().fontGameDica;
		back(host);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		// The start overlay is cleared from the game scene that was left.
		assertNull(game.getChildScene());

		host.startOfflineGame(1);
		// the game's fonts and textures are loaded once, not again on each start
		assertSame(font, ResourcesManager.getInstance().fontGameDica);
		// Tapping the overlay starts the turn and its track.
		host.tap(400, 240);
		Music music = ((UtilMusicas) ReflectionHelpers.getField(host.game(), "utilMusicas")).getMusic();
		assertTrue(music.isPlaying());
		back(host);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		assertFalse(music.isPlaying());
		// the turn's timers are stopped: its time never runs out
		host.tick(60);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		assertTrue(host.main.databaseHelper.listPlacar().isEmpty());
	}
}
