// Stand-in for the third analytics service's tracker (obfuscated com.google.android.gms.analytics.l):
// writes each hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class l {
	private final String name;

	l(String name) {
		this.name = name;
	}

	/** A tracking switch; nothing to switch here. */
	public void a(boolean enabled) {
	}

	/** Sends the hit. */
	public void a(Map<String, String> hit) {
		Log.i("stub:gms.analytics", "hit " + name + " " + hit);
	}
}
