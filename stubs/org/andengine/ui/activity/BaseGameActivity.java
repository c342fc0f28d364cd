// Stand-in for AndEngine's BaseGameActivity. onCreate calls onCreateEngineOptions, onCreateEngine
// and onSetContentView; then once, on the first onResume (where the GL surface would appear),
// onCreateResources, onCreateScene and onPopulateScene, each after the callback of the one before.
// The scene handed to OnCreateSceneCallback becomes the engine's scene, and after onPopulateScene's
// callback the game is loaded. The host drives game time through getEngine().onUpdate.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean gameCreated;
	private boolean gameLoaded;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		setContentView(this.mRenderSurfaceView, createSurfaceViewLayoutParams());
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!gameCreated) {
			gameCreated = true;
			try {
				onCreateResources(() -> createScene());
			} catch (final IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private void createScene() {
		try {
			onCreateScene(pScene -> {
				mEngine.setScene(pScene);
				try {
					onPopulateScene(pScene, () -> gameLoaded = true);
				} catch (final IOException e) {
					throw new IllegalStateException(e);
				}
			});
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isGameLoaded() {
		return gameLoaded;
	}

	public Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}
}
