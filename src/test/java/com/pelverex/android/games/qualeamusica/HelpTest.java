/*
 * Follows the help screen. The first game start shows it and sets the "help" preference, and its
 * Continuar goes on to the game. After that the menu shows a help button that opens the help, and
 * both Continuar and back return from there to the menu.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.pelverex.android.games.qualeamusica.manager.SceneType;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * Finds the menu child at (740, 440) and reports whether it is visible; if there is no such
	 * child, the test fails.
	 */
	static boolean helpButtonShows(MainHost host) {
		for (int i = 0; i < host.scene().getChildCount(); i++) {
			IEntity child = host.scene().getChildByIndex(i);
			if (child.getX() == 740 && child.getY() == 440) {
				return child.isVisible();
			}
		}
		throw new AssertionError("no help button");
	}

	@Test
	public void continuarGoesToTheGameOnTheFirstVisitAndToTheMenuLater() {
		MainHost host = MainHost.startAtMenu();
		assertFalse(helpButtonShows(host));
		host.startGame(1);
		// Yes in the origins dialog, then yes in the genres dialog.
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		MainHost.click(DialogInterface.BUTTON_POSITIVE);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_HELP, host.scene().getSceneType());
		assertTrue(host.screenTexts().contains("Instruções do jogo"));
		assertTrue(host.main.preferences.getBoolean("help", false));

		host.tap(700, 27);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_GAME, host.scene().getSceneType());

		// back in the menu the help button shows and opens the help
		host.scene().onBackKeyPressed();
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
		assertTrue(helpButtonShows(host));
		host.tap(740, 440);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_HELP, host.scene().getSceneType());
		host.tap(700, 27);
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());

		// Back, like Continuar, takes a help opened from the menu back to the menu.
		host.tap(740, 440);
		host.tick(0.2f);
		host.scene().onBackKeyPressed();
		host.tick(0.2f);
		assertEquals(SceneType.SCENE_MENU, host.scene().getSceneType());
	}
}
