package com.zendanex.flipfont.util;

import android.content.Context;
import android.os.Build;

import com.zendanex.flipfont.constant.AnalyticsEvent;

import java.util.Map;

/**
 * SecondaryAnalytics.java is toolkit for Flurry.
 * 
 */
public final class SecondaryAnalytics {

	/** the key of api */
	private static String apiKey;

	/** the enable flag */
	private static boolean enabled = false;

	/**
	 * start a new session with API
	 * 
	 * @param context
	 *            context
	 */
	public static final void startSession(Context context) {
		// Every method in this class does nothing until initialize has set enabled.
		if (enabled) {
			com.flurry.android.a_2.a(context, apiKey);
		}
	}

	/**
	 * log the event
	 * 
	 * @param event
	 *            event
	 */
	public static final void logEvent(AnalyticsEvent event) {
		if (enabled) {
			// The event's name is used as the event key.
			com.flurry.android.a_2.a(event.getEventName());
		}
	}

	/**
	 * log the event with parameters
	 * 
	 * @param event
	 *            event
	 * @param para_map
	 *            paras map
	 */
	public static final void logEventWithParams(AnalyticsEvent event, Map<String, String> para_map) {
		if (enabled) {
			com.flurry.android.a_2.a(event.getEventName(), para_map);
		}
	}

	/**
	 * enable to send log to API on SDK versions above 10
	 * 
	 * @param apikey
	 *            the key of api
	 * 
	 */
	public static final void initialize(String apikey) {
		// Enabled only on API level 11 or newer. Calling this again on an older level turns every
		// call off.
		enabled = (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1);

		if (enabled) {
			com.flurry.android.a_2.b();
			com.flurry.android.a_2.e();
			com.flurry.android.a_2.d();

			com.flurry.android.a_2.d("");
			com.flurry.android.a_2.c();

			// apiKey is stored only when enabled, so it stays null on older API levels.
			apiKey = apikey;
		}
	}

	/**
	 * end the session with API
	 * 
	 * @param context
	 *            context
	 */
	public static final void endSession(Context context) {
		if (enabled) {
			com.flurry.android.a_2.b(context);
		}

	}

	/**
	 * end timed event with name of event
	 * 
	 * @param event
	 *            name of event
	 */
	public static final void endTimedEvent(AnalyticsEvent event) {
		if (enabled) {
			com.flurry.android.a_2.b(event.getEventName());
		}
	}

	/**
	 * end timed event and attach parameters with name of event
	 * 
	 * @param event
	 *            name of event
	 * @param para_map
	 *            map of parameters for event
	 */
	public static final void endTimedEventWithParams(AnalyticsEvent event,
			Map<String, String> para_map) {
		if (enabled) {
			com.flurry.android.a_2.b(event.getEventName(), para_map);
		}
	}

	/**
	 * start a session if no session
	 * 
	 * @param context
	 *            context
	 */
	public static final void startSessionIfNeeded(Context context) {
		if (enabled) {
			com.flurry.android.a_2.a(context);
		}
	}

	/**
	 * log timed event with name of event
	 * 
	 * @param event
	 *            name of event
	 */
	public static final void logTimedEvent(AnalyticsEvent event) {
		if (enabled) {
			com.flurry.android.a_2.c(event.getEventName());
		}
	}

	/**
	 * log timed event and attach parameters with name of event
	 * 
	 * @param event
	 *            name of event
	 * @param para_map
	 *            map of parameters for event
	 */
	public static final void logTimedEventWithParams(AnalyticsEvent event,
			Map<String, String> para_map) {
		if (enabled) {
			com.flurry.android.a_2.c(event.getEventName(), para_map);
		}
	}

	/**
	 * start session fallback when no session
	 * 
	 * @param context
	 *            context
	 */
	public static final void startSessionFallback(Context context) {
		if (enabled) {
			com.flurry.android.a_2.a(context);
		}
	}
}
