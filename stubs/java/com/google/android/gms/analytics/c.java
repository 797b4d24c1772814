// Stand-in for the third analytics service's entry (obfuscated com.google.android.gms.analytics.c;
// the service is not rebuilt): gives trackers that write each hit to the log.
package com.google.android.gms.analytics;

import android.content.Context;

public final class c {
	private static c instance;
	private final Logger logger = new Logger();

	private c() {
	}

	/** The service's entry. */
	public static synchronized c a(Context context) {
		if (instance == null) {
			instance = new c();
		}
		return instance;
	}

	/** The service's own logger. */
	public Logger d() {
		return logger;
	}

	/** A tracker set up from an XML resource. */
	public l a(int configResId) {
		return new l("xml:" + configResId);
	}

	/** A tracker for the tracking id. */
	public l a(String trackingId) {
		return new l(trackingId);
	}

	public static final class Logger {
		/** Sets the service's own log level; the hits are logged anyway. */
		public void a(int level) {
		}
	}
}
