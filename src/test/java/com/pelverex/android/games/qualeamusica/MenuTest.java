/*
 * Checks the menu's two steps: Jogar swaps its items for the player count, and back restores Jogar
 * and Placar.
 */
package com.pelverex.android.games.qualeamusica;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void jogarShowsPlayerCountAndBackBringsJogarBack() {
		MainHost host = MainHost.startAtMenu();
		host.tap(150, 60);
		assertEquals("[Quantos jogadores?, 1 jogador, 2 jogadores]", host.screenTexts().toString());
		// Called on the scene directly, with no key event.
		host.scene().onBackKeyPressed();
		assertEquals("[Jogar, Placar]", host.screenTexts().toString());
	}
}
