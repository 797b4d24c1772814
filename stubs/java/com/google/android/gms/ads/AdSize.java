// Stand-in for the ad size (obfuscated com.google.android.gms.ads.d): a is the banner size, in dp.
package com.google.android.gms.ads;

public final class d {
	public static final d a = new d(320, 50);

	final int width;
	final int height;

	private d(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
