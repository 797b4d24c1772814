// Stand-in for the ad listener (obfuscated com.google.android.gms.ads.a_2): the ad stand-ins call
// a() when an ad has loaded; the other callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class a_2 {
	/** The ad has loaded. */
	public void a() {
	}

	/** The ad failed to load with the error code. */
	public void a(int errorCode) {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
