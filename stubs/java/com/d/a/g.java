// Stand-in for the first analytics service (obfuscated com.d.a.g; the service is not rebuilt):
// writes each event and its parameters to the log.
package com.d.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class g {
	private static final String TAG = "stub:com.d.a.g";

	private g() {
	}

	/** Sets the service up. */
	public static void c(Context context) {
		Log.i(TAG, "init");
	}

	/** A start-up setting; nothing to set here. */
	public static void a() {
	}

	/** A start-up setting; nothing to set here. */
	public static void b() {
	}

	/** The screen came to the front. */
	public static void a(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** The screen went to the back. */
	public static void b(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void a(Context context, String event) {
		Log.i(TAG, "event " + event);
	}

	public static void a(Context context, String event, Map<String, String> params) {
		Log.i(TAG, "event " + event + " " + params);
	}

	/** An event begins. */
	public static void a(String event) {
		Log.i(TAG, "begin " + event);
	}

	/** An event ends. */
	public static void b(String event) {
		Log.i(TAG, "end " + event);
	}
}
