/*
 * Lays out an AndEngine game activity as a FrameLayout that stacks the render surface with two ad
 * views: a banner anchored top-right and a medium rectangle centred on the left edge, which starts
 * hidden. The engine and scene callbacks have empty bodies here. setVisibleAdv and
 * setVisibleAdvRect let other code toggle the ads by posting the change to the UI thread. The
 * rectangle is only requested when it is shown.
 */
package com.pelverex.android.games.qualeamusica;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class BaseGameActivityAdv extends BaseGameActivity {

	private AdView adView;
	private AdView adViewRect;

	private boolean ehTablet;

	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		// Read before super.onCreate so the flag is already set when onSetContentView chooses the
		// banner size.
		this.ehTablet = getResources().getBoolean(R.bool.ehTablet);
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		return null;
	}

	@Override
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
	}

	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
	}

	@Override
	public void onPopulateScene(final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
	}

	@Override
	protected void onSetContentView() {

		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// Phones get the standard BANNER size and tablets get the larger IAB_BANNER.
		if (!this.ehTablet)
			this.adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		else
			this.adView = new AdView(this, AdSize.IAB_BANNER, "YOUR_AD_UNIT_ID");
		this.adViewRect = new AdView(this, AdSize.IAB_MRECT, "YOUR_AD_UNIT_ID");
		// The rectangle is neither visible nor loaded here; its first request happens only when
		// setVisibleAdvRect(View.VISIBLE) is called.
		this.adViewRect.setVisibility(View.INVISIBLE);

		// If the rectangle ad fails to load, fall back to the normal banner
		AdListener ouvinte = new AdListener() {
			@Override
			public void onReceiveAd(Ad ad) {
			}
			@Override
			public void onPresentScreen(Ad ad) {
			}
			@Override
			public void onLeaveApplication(Ad ad) {
			}
			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				// The listener is attached only to the rectangle, so a failed rectangle load makes
				// the top banner visible again.
				doShowAdNormal();
			}
			@Override
			public void onDismissScreen(Ad ad) {
			}
		};
		this.adViewRect.setAdListener(ouvinte);

		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		FrameLayout.LayoutParams adViewLayoutParamsRect = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		AdRequest adRequest = new AdRequest();
		// Only the banner is requested at startup.
		this.adView.loadAd(adRequest);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// The surface renders through the engine held by the superclass, with this activity passed
		// as the renderer callback.
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());
		// Views added later draw on top, so the surface goes first and both ads overlay the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(this.adView, adViewLayoutParams);
		frameLayout.addView(this.adViewRect, adViewLayoutParamsRect);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * visible takes a View visibility constant such as VISIBLE, INVISIBLE or GONE, and the change
	 * is posted with runOnUiThread so callers on other threads can use it.
	 */
	public void setVisibleAdv(final int visible) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visible);
			}
		});
	}

	public void setVisibleAdvRect(final int visible) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each VISIBLE call issues a fresh AdRequest; any other value stops loading before
				// the view is hidden or removed from layout.
				if (visible == View.VISIBLE) {
					AdRequest adRequest = new AdRequest();
					adViewRect.loadAd(adRequest);
				}else {
					adViewRect.stopLoading();
				}
				adViewRect.setVisibility(visible);
			}
		});
	}

	private void doShowAdNormal() {
		adView.setVisibility(View.VISIBLE);
	}
}
