package com.pelverex.android.games.qualeamusica;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a launcher would: creates Main, runs the engine clock
 * past the splash and prints what the screen then shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		MainHost host = MainHost.startAtMenu();
		System.out.println("Scene: " + host.scene().getSceneType());
		System.out.println("Shows: " + host.screenTexts());
	}
}
