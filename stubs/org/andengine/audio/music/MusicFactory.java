// Stand-in for AndEngine's MusicFactory: prepares a MediaPlayer on the asset or file named; a
// missing one fails.
package org.andengine.audio.music;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final MediaPlayer mediaPlayer = new MediaPlayer();
		try (AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(pAssetPath)) {
			mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
		}
		return create(pMusicManager, mediaPlayer);
	}

	public static Music createMusicFromFile(final MusicManager pMusicManager, final File pFile) throws IOException {
		if (!pFile.isFile()) {
			throw new FileNotFoundException(pFile.getPath());
		}
		final MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(pFile.getAbsolutePath());
		return create(pMusicManager, mediaPlayer);
	}

	private static Music create(final MusicManager pMusicManager, final MediaPlayer pMediaPlayer) throws IOException {
		pMediaPlayer.prepare();
		final Music music = new Music(pMediaPlayer);
		pMusicManager.add(music);
		return music;
	}
}
