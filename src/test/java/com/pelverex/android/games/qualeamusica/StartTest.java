/*
 * A Robolectric test of the launch sequence: the splash scene lasts about two seconds, then the
 * menu shows Jogar and Placar with its music playing. It also checks that the songs folder exists.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelverex.android.games.qualeamusica.manager.ResourcesManager;
import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMenuAfterTwoSeconds() {
		// A bare host starts at the splash scene, unlike startAtMenu.
		MainHost host = new MainHost();
		assertEquals(SceneType.SCENE_SPLASH, host.scene().getSceneType());
		host.tick(1.5f);
		assertEquals(SceneType.SCENE_SPLASH, host.scene().getSceneType());
		// After 2.1 seconds in total the menu is up, though it was not after 1.5.
		host.tick(0.6f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		assertEquals(host.screenTexts().toString(), "[Jogar, Placar]", host.screenTexts().toString());
		assertTrue(ResourcesManager.getInstance().menu_music_fundo.isPlaying());
		assertTrue(App.DIR_MUSICAS.isDirectory());
	}
}
