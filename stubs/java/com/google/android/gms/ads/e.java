// Stand-in for the full-screen ad under its obfuscated name (com.google.android.gms.ads.e): the
// same ad as InterstitialAd, with a listener.
package com.google.android.gms.ads;

import android.content.Context;

public final class e extends InterstitialAd {
	public e(Context context) {
		super(context);
	}

	/** Sets the ad unit id. */
	public void a(String adUnitId) {
		setAdUnitId(adUnitId);
	}

	/** The ad unit id. */
	public String b() {
		return adUnitId;
	}

	/** Sets the listener. */
	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** The listener. */
	public a_2 a() {
		return listener;
	}

	/** Loads the ad. */
	public void a(c request) {
		loadAd(request);
	}

	/** Shows the ad. */
	public void d() {
		show();
	}
}
