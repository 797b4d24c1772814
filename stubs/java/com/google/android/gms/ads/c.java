// Stand-in for the ad request builder (obfuscated com.google.android.gms.ads.c): a() gives the
// finished request.
package com.google.android.gms.ads;

public final class c extends AdRequest {
	public c a() {
		return this;
	}
}
