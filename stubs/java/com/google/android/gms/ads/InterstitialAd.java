// Stand-in for the full-screen ad (no ad service here): a load completes at once and tells the
// listener (if one is set); showing only writes to the log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	static final String TAG = "stub:gms.ads";

	String adUnitId;
	a_2 listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "interstitial loaded: " + adUnitId);
		if (listener != null) {
			listener.a();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "interstitial shown: " + adUnitId);
	}
}
