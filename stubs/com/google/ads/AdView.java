// Stand-in for the old ad SDK's AdView: an empty view. No ad network is reachable here, so loadAd
// reports onFailedToReceiveAd with NETWORK_ERROR to its listener on the main thread, as the SDK
// does offline.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener adListener;
	private boolean loading;

	public AdView(final Activity activity, final AdSize adSize, final String adUnitId) {
		super(activity);
	}

	public void setAdListener(final AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(final AdRequest adRequest) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (loading) {
					loading = false;
					if (adListener != null) {
						adListener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NETWORK_ERROR);
					}
				}
			}
		});
	}

	public void stopLoading() {
		loading = false;
	}
}
