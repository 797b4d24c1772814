// Stand-in for the second analytics service (obfuscated com.flurry.android.a_2; the service is not
// rebuilt): writes each event and its parameters to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a_2 {
	private static final String TAG = "stub:com.flurry.android";

	private a_2() {
	}

	/** Start-up settings; nothing to set here. */
	public static void b() {
	}

	public static void c() {
	}

	public static void d() {
	}

	public static void e() {
	}

	public static void d(String value) {
	}

	/** A session begins, with the service's key. */
	public static void a(Context context, String apiKey) {
		Log.i(TAG, "session " + context.getClass().getSimpleName() + " key=" + apiKey);
	}

	/** The session ends. */
	public static void b(Context context) {
		Log.i(TAG, "session ends " + context.getClass().getSimpleName());
	}

	/** A session call without a key. */
	public static void a(Context context) {
		Log.i(TAG, "session " + context.getClass().getSimpleName());
	}

	public static void a(String event) {
		Log.i(TAG, "event " + event);
	}

	public static void a(String event, Map<String, String> params) {
		Log.i(TAG, "event " + event + " " + params);
	}

	/** A timed event begins. */
	public static void c(String event) {
		Log.i(TAG, "timed event begins " + event);
	}

	public static void c(String event, Map<String, String> params) {
		Log.i(TAG, "timed event begins " + event + " " + params);
	}

	/** A timed event ends. */
	public static void b(String event) {
		Log.i(TAG, "timed event ends " + event);
	}

	public static void b(String event, Map<String, String> params) {
		Log.i(TAG, "timed event ends " + event + " " + params);
	}
}
