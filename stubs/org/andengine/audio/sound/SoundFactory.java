// Stand-in for AndEngine's SoundFactory: opens the asset named, so a missing one fails.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final Sound sound = new Sound();
			pSoundManager.add(sound);
			return sound;
		}
	}
}
