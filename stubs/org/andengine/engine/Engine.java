// Stand-in for AndEngine's Engine: no GL and no thread of its own. Game time moves only when the
// host calls onUpdate(nanoseconds): queued runnables first, then the update handlers, then the scene.
package org.andengine.engine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public class Engine {
	private final List<IUpdateHandler> updateHandlers = new ArrayList<IUpdateHandler>();
	private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private Scene scene;

	public Engine(final EngineOptions pEngineOptions) {
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(final Scene pScene) {
		this.scene = pScene;
	}

	public synchronized void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public synchronized void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public synchronized void runOnUpdateThread(final Runnable pRunnable) {
		updateThreadRunnables.add(pRunnable);
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	/** One step of game time, called by the host. */
	public void onUpdate(final long pNanosecondsElapsed) {
		final float seconds = pNanosecondsElapsed / 1000000000f;
		final List<Runnable> runnables;
		final List<IUpdateHandler> handlers;
		synchronized (this) {
			runnables = new ArrayList<Runnable>(updateThreadRunnables);
			updateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		synchronized (this) {
			handlers = new ArrayList<IUpdateHandler>(updateHandlers);
		}
		for (IUpdateHandler handler : handlers) {
			handler.onUpdate(seconds);
		}
		if (scene != null) {
			scene.onUpdate(seconds);
		}
	}
}
